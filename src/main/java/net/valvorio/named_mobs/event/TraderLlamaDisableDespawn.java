/*
 * Keeps named trader llamas from despawning. On living ticks where the level's m_5776_ is false,
 * it acts on every 20th tick of a named TraderLlama: it calls m_21530_ and resets the value passed
 * to m_149555_ to DESPAWN_DELAY. Unnamed llamas and all other entities return early.
 */
package net.valvorio.named_mobs.event;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.config.NamedMobsConfig;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NamedMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TraderLlamaDisableDespawn {

    /**
     * 20 × 60 × 40 = 48000 ticks, which is 40 minutes at 20 ticks per second and far above the
     * 20-tick gap between refreshes.
     */
    private static final int DESPAWN_DELAY = 20 * 60 * 40;

    private TraderLlamaDisableDespawn() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof TraderLlama traderLlama)) {
            return;
        }

        if (traderLlama.m_9236_().m_5776_()) {
            return;
        }

        // Only refresh once per second
        if (traderLlama.f_19797_ % 20 != 0) {
            return;
        }

        // The modulo test comes before this read, so get() runs on at most one tick in 20; a tick
        // count of 40 passes and 41 returns.
        if (!NamedMobsConfig.ENABLE_NAMED_TRADER_LLAMA_PERSISTENCE.get()) {
            return;
        }

        if (!traderLlama.m_8077_()) {
            return;
        }

        traderLlama.m_21530_();
        traderLlama.m_149555_(DESPAWN_DELAY);
    }
}
