/*
 * Stops named wandering traders from despawning by passing DESPAWN_DELAY to m_35891_ on each
 * living tick where the level's m_5776_ is false and the option is on. Unlike the trader llama
 * handler, it has no 20-tick throttle, so the config is read on every tick of every wandering
 * trader.
 */
package net.valvorio.named_mobs.event;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.config.NamedMobsConfig;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NamedMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class WanderingTraderDisableDespawn {

    /**
     * 48000 ticks, which is 40 minutes at 20 ticks per second, rewritten on every tick on which
     * the checks pass.
     */
    private static final int DESPAWN_DELAY = 20 * 60 * 40;

    private WanderingTraderDisableDespawn() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof WanderingTrader trader)) {
            return;
        }

        if (trader.m_9236_().m_5776_()) {
            return;
        }

        if (!NamedMobsConfig.ENABLE_NAMED_WANDERING_TRADER_PERSISTENCE.get()) {
            return;
        }

        if (!trader.m_8077_()) {
            return;
        }

        trader.m_35891_(DESPAWN_DELAY);
    }
}
