/*
 * Client-only listener on the mod event bus that starts registration of every external variant
 * texture during client setup.
 */
package net.valvorio.named_mobs.client;

import net.valvorio.named_mobs.NamedMobs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = NamedMobs.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public final class ClientVariantEvents {

    private ClientVariantEvents() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers loadAll to the main thread after the parallel setup phase, where the
        // texture manager is reached through the client instance.
        event.enqueueWork(ExternalTextureManager::loadAll);
    }
}
