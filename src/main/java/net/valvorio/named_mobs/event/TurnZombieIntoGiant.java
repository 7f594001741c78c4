/*
 * Swaps plain zombies and Giants by name on each living tick where the level's m_5776_ is false
 * and the option is on. A zombie of exactly the f_20501_ type named "Giant" is replaced by a new
 * Giant carrying CONVERTED_GIANT_TAG. A tagged Giant whose name no longer matches is replaced by a
 * new zombie. Both directions create the new mob, copy state with copyEntityData and add it to the
 * level; only when that succeeds is the old mob stripped and removed.
 */
package net.valvorio.named_mobs.event;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.config.NamedMobsConfig;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NamedMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TurnZombieIntoGiant {

    private static final String REQUIRED_NAME = "Giant";
    // Marks giants created by this conversion so only those turn back into zombies
    private static final String CONVERTED_GIANT_TAG = "named_mobs:converted_from_named_zombie";

    private TurnZombieIntoGiant() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().m_5776_()) {
            return;
        }

        if (!NamedMobsConfig.ENABLE_ZOMBIE_GIANT.get()) {
            return;
        }

        // The type comparison excludes Zombie subclasses that have their own entity type, so only
        // the plain zombie type converts. The return keeps a zombie out of the Giant branch.
        if (entity instanceof Zombie zombie && zombie.m_6095_() == EntityType.f_20501_) {
            if (hasRequiredName(zombie)) {
                turnZombieIntoGiant(zombie);
            }

            return;
        }

        if (entity instanceof Giant giant) {
            // m_128471_ yields false when the key is absent, so Giants not made by this class stay
            // as they are.
            if (!giant.getPersistentData().m_128471_(CONVERTED_GIANT_TAG)) {
                return;
            }

            if (!hasRequiredName(giant)) {
                // The new zombie gets no tag, so naming it "Giant" again converts it anew.
                turnGiantIntoZombie(giant);
            }
        }
    }

    private static boolean hasRequiredName(LivingEntity entity) {
        return entity.m_7770_() != null && REQUIRED_NAME.equals(entity.m_7770_().getString());
    }

    private static void turnZombieIntoGiant(Zombie zombie) {
        if (!(zombie.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        // A null result leaves the zombie untouched.
        Giant giant = EntityType.f_20454_.m_20615_(serverLevel);

        if (giant == null) {
            return;
        }

        copyEntityData(zombie, giant);

        // Written after copyEntityData, on the new Giant's own persistent data, so the original
        // zombie is never tagged.
        giant.getPersistentData().m_128379_(CONVERTED_GIANT_TAG, true);

        // The old mob is stripped and removed only when m_7967_ returns true. On false the created
        // Giant is discarded and the zombie stays, so the conversion is tried again on its next
        // tick.
        if (serverLevel.m_7967_(giant)) {
            clearEquipment(zombie);
            zombie.m_146870_();
        }
    }

    private static void turnGiantIntoZombie(Giant giant) {
        if (!(giant.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        Zombie zombie = EntityType.f_20501_.m_20615_(serverLevel);

        if (zombie == null) {
            return;
        }

        copyEntityData(giant, zombie);

        if (serverLevel.m_7967_(zombie)) {
            clearEquipment(giant);
            giant.m_146870_();
        }
    }

    /**
     * Copies position and facing first, then body and head rotation, motion, name, flags, health
     * share, equipment and effects from original onto replacement.
     */
    private static void copyEntityData(Mob original, Mob replacement) {
        replacement.m_7678_(
                original.m_20185_(),
                original.m_20186_(),
                original.m_20189_(),
                original.m_146908_(),
                original.m_146909_()
        );

        replacement.m_5618_(original.f_20883_);
        replacement.m_5616_(original.m_6080_());
        replacement.m_20256_(original.m_20184_());

        replacement.m_6593_(original.m_7770_());
        replacement.m_20340_(original.m_20151_());

        replacement.m_21530_();
        replacement.m_21557_(original.m_21525_());

        replacement.m_20331_(original.m_20147_());
        replacement.m_20225_(original.m_20067_());
        replacement.m_146915_(original.m_142038_());

        replacement.m_7311_(original.m_20094_());

        // Health keeps its fraction of the maximum: a zombie at 10 of 20 gives 0.5, so a
        // replacement with a maximum of 100 gets 50. The clamp holds the result between 1 and the
        // replacement's maximum, so a nearly dead original still yields at least 1 health.
        float healthFraction = original.m_21223_() / original.m_21233_();
        float newHealth = replacement.m_21233_() * healthFraction;
        replacement.m_21153_(Math.max(1.0F, Math.min(newHealth, replacement.m_21233_())));

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = original.m_6844_(slot);

            // Empty stacks are skipped, so whatever the replacement already has in that slot
            // stays.
            if (!stack.m_41619_()) {
                replacement.m_8061_(slot, stack.m_41777_());
            }
        }

        for (MobEffectInstance effect : original.m_21220_()) {
            // Each effect is rebuilt through the MobEffectInstance constructor rather than sharing
            // the original's instance.
            replacement.m_7292_(new MobEffectInstance(effect));
        }
    }

    /**
     * Sets every EquipmentSlot to ItemStack.f_41583_ on the mob about to be removed, after the
     * replacement has received its stacks.
     */
    private static void clearEquipment(Mob entity) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            entity.m_8061_(slot, ItemStack.f_41583_);
        }
    }
}
