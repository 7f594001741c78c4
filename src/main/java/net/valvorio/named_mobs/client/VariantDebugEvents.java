/*
 * Client-side Forge-bus listener that prints diagnostic lines when a living entity matching a
 * loaded variant enters a level. It combines three separate lookups: VariantMatcher.findVariant,
 * VariantStateResolver.getState and VariantMatcher.getTexture. It only prints and changes no
 * entity state.
 */
package net.valvorio.named_mobs.client;

import java.util.Optional;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.variant.LoadedVariant;
import net.valvorio.named_mobs.variant.VariantMatcher;
import net.valvorio.named_mobs.variant.VariantStateResolver;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = NamedMobs.MOD_ID,
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public final class VariantDebugEvents {

    private VariantDebugEvents() {
    }

    /*
     * When a living entity joins a level, the mod checks whether the entity
     * matches any loaded variant definition. If it does, the entity id, custom
     * name, resolved state, and chosen texture are printed.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(
            EntityJoinLevelEvent event
    ) {
        // Non-living entities, such as dropped items, are ignored before any matching work is
        // done.
        if (!(event.getEntity() instanceof LivingEntity entity)) {
            return;
        }

        Optional<LoadedVariant> match =
                VariantMatcher.findVariant(entity);

        // Entities without a matching variant produce no output, so only matched mobs add log
        // lines.
        if (match.isEmpty()) {
            return;
        }

        LoadedVariant variant =
                match.get();

        String state =
                VariantStateResolver.getState(entity);

        System.out.println("[Named Mobs] Matched entity variant:");
        System.out.println("[Named Mobs] Entity: " + variant.getEntityId());
        System.out.println("[Named Mobs] Name: " + entity.m_7770_().getString());
        System.out.println("[Named Mobs] State: " + state);
        // The texture comes from a second VariantMatcher call rather than from the variant and
        // state above, so this line shows what that method itself returns.
        System.out.println("[Named Mobs] Texture: " + VariantMatcher.getTexture(entity));
    }
}
