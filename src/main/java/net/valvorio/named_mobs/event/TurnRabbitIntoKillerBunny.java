/*
 * Turns a rabbit named exactly "The Killer Bunny" into the EVIL variant. The check runs on every
 * living tick where the level's m_5776_ is false and the option is on. Renaming the rabbit
 * afterwards leaves the variant as it is, since nothing here sets it back.
 */
package net.valvorio.named_mobs.event;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.config.NamedMobsConfig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NamedMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TurnRabbitIntoKillerBunny {

    private static final String REQUIRED_NAME = "The Killer Bunny";

    private TurnRabbitIntoKillerBunny() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Rabbit rabbit)) {
            return;
        }

        if (rabbit.m_9236_().m_5776_()) {
            return;
        }

        if (!NamedMobsConfig.ENABLE_KILLER_BUNNY.get()) {
            return;
        }

        // The null test guards the getString call below, so an unnamed rabbit stops here.
        if (rabbit.m_7770_() == null) {
            return;
        }

        if (!REQUIRED_NAME.equals(rabbit.m_7770_().getString())) {
            return;
        }

        // Setting the variant only on a mismatch means m_28464_ runs once per conversion rather
        // than on every tick of a named rabbit.
        if (rabbit.m_28554_() != Rabbit.Variant.EVIL) {
            rabbit.m_28464_(Rabbit.Variant.EVIL);
        }
    }
}
