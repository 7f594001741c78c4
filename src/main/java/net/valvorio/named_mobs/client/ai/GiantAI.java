/*
 * Gives giants a halved movement speed, melee and targeting goals, and ambient, step, hurt and
 * death sounds played at low, slightly randomised pitch. Each handler checks the entity type and
 * returns when the level's m_5776_() is true. initialiseGiant runs both when a giant joins a level
 * and on every tick. The modifier's fixed UUID and the INITIALISED_GIANTS set keep those repeated
 * calls from stacking modifiers or duplicating goals. The next ambient sound time is kept in the
 * entity's persistent data as an absolute game time.
 */
package net.valvorio.named_mobs.client.ai;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.valvorio.named_mobs.NamedMobs;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NamedMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GiantAI {

    /**
     * Weak keys let giants drop out once nothing else references them; membership marks an
     * instance whose goals were already added.
     */
    private static final Set<Giant> INITIALISED_GIANTS = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * The fixed UUID is what applyHalfMovementSpeed checks for, so a modifier added earlier is
     * found instead of a second one being added.
     */
    private static final UUID HALF_SPEED_MODIFIER_UUID = UUID.fromString("89892da4-56bd-44f7-8792-d14fbd299b04");
    private static final String HALF_SPEED_MODIFIER_NAME = "named_mobs.giant_half_speed";
    /**
     * With MULTIPLY_TOTAL the final speed is multiplied by 1 + (-0.5), so for example 0.5 becomes
     * 0.25.
     */
    private static final double HALF_SPEED_MODIFIER_AMOUNT = -0.5D;

    private static final float AMBIENT_VOLUME = 3.0F;
    private static final float AMBIENT_PITCH = 0.5F;
    private static final float HURT_VOLUME = 3.0F;
    private static final float HURT_PITCH = 0.52F;
    private static final float DEATH_VOLUME = 3.5F;
    private static final float DEATH_PITCH = 0.5F;
    private static final float STEP_VOLUME = 1.4F;
    private static final float STEP_PITCH = 0.55F;
    /**
     * The ambient gap is this minimum plus a random extra part; see scheduleNextAmbientSound.
     */
    private static final int MIN_AMBIENT_DELAY_TICKS = 80;
    private static final int EXTRA_AMBIENT_DELAY_TICKS = 160;
    /**
     * Step sounds can play at most once every 8 ticks.
     */
    private static final int STEP_SOUND_INTERVAL_TICKS = 8;

    /**
     * Stored in persistent data, so the schedule stays with the entity; a value of 0 is treated as
     * nothing scheduled.
     */
    private static final String NEXT_AMBIENT_SOUND_TAG = "named_mobs:giant_next_ambient_sound";

    private GiantAI() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) {
            return;
        }

        if (!(event.getEntity() instanceof Giant giant)) {
            return;
        }

        initialiseGiant(giant);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Giant giant)) {
            return;
        }

        if (giant.m_9236_().m_5776_()) {
            return;
        }

        // Calling this every tick covers giants that were never set up on join and restores a
        // removed speed modifier. After the first call for an instance, the set turns the goal
        // part into a no-op.
        initialiseGiant(giant);

        // Giants failing m_6084_() or with m_20067_() true play no ambient or step sounds, but
        // they are still initialised above.
        if (!giant.m_6084_() || giant.m_20067_()) {
            return;
        }

        handleAmbientSound(giant);
        handleStepSound(giant);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Giant giant)) {
            return;
        }

        if (giant.m_9236_().m_5776_()) {
            return;
        }

        if (giant.m_20067_()) {
            return;
        }

        // When the damage is at least m_21223_(), the hurt sound is skipped. For example, 20
        // damage against 15 skips it, leaving onLivingDeath to play its sound.
        if (event.getAmount() >= giant.m_21223_()) {
            return;
        }

        playGiantSound(
                giant,
                SoundEvents.f_12608_,
                HURT_VOLUME,
                randomisedPitch(giant, HURT_PITCH, 0.035F)
        );
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Giant giant)) {
            return;
        }

        if (giant.m_9236_().m_5776_()) {
            return;
        }

        if (!giant.m_20067_()) {
            playGiantSound(
                    giant,
                    SoundEvents.f_12603_,
                    DEATH_VOLUME,
                    randomisedPitch(giant, DEATH_PITCH, 0.025F)
            );
        }

        // Removing the dead giant frees its set entry at once instead of waiting for the weak
        // reference to clear.
        INITIALISED_GIANTS.remove(giant);
    }

    private static void initialiseGiant(Giant giant) {
        // This runs before the set check on every call, so the modifier is re-added whenever it is
        // missing, not only at first initialisation.
        applyHalfMovementSpeed(giant);

        // add returns false for an instance already in the set, so goals are added once per giant
        // object.
        if (!INITIALISED_GIANTS.add(giant)) {
            return;
        }

        addZombieGoals(giant);

        // A future time already loaded from persistent data is kept; only an unset value of 0 gets
        // a new schedule.
        if (giant.getPersistentData().m_128454_(NEXT_AMBIENT_SOUND_TAG) == 0L) {
            scheduleNextAmbientSound(giant);
        }
    }

    private static void applyHalfMovementSpeed(Giant giant) {
        AttributeInstance movementSpeed = giant.m_21051_(Attributes.f_22279_);

        // Without this attribute there is nothing to slow, so no modifier is added.
        if (movementSpeed == null) {
            return;
        }

        if (movementSpeed.m_22111_(HALF_SPEED_MODIFIER_UUID) != null) {
            return;
        }

        AttributeModifier halfSpeedModifier = new AttributeModifier(
                HALF_SPEED_MODIFIER_UUID,
                HALF_SPEED_MODIFIER_NAME,
                HALF_SPEED_MODIFIER_AMOUNT,
                AttributeModifier.Operation.MULTIPLY_TOTAL
        );

        movementSpeed.m_22125_(halfSpeedModifier);
    }

    private static void addZombieGoals(Giant giant) {
        // Smaller numbers mean higher priority. f_21345_ receives the movement and look goals, and
        // f_21346_ receives the target-selection goals.
        giant.f_21345_.m_25352_(0, new FloatGoal(giant));
        giant.f_21345_.m_25352_(2, new MeleeAttackGoal(giant, 1.0D, false));
        giant.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(giant, 1.0D));
        giant.f_21345_.m_25352_(8, new LookAtPlayerGoal(giant, Player.class, 16.0F));
        giant.f_21345_.m_25352_(8, new RandomLookAroundGoal(giant));

        giant.f_21346_.m_25352_(1, new HurtByTargetGoal(giant));
        giant.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(giant, Player.class, true));
        giant.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(giant, Villager.class, false));
        giant.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(giant, IronGolem.class, true));
    }

    private static void handleAmbientSound(Giant giant) {
        if (!(giant.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        long currentGameTime = serverLevel.m_46467_();
        long nextAmbientSound = giant.getPersistentData().m_128454_(NEXT_AMBIENT_SOUND_TAG);

        // This covers giants whose schedule was never set: a time is stored now and no sound plays
        // on this tick.
        if (nextAmbientSound == 0L) {
            scheduleNextAmbientSound(giant);
            return;
        }

        // Nothing plays until the stored game time is reached.
        if (currentGameTime < nextAmbientSound) {
            return;
        }

        playGiantSound(
                giant,
                SoundEvents.f_12598_,
                AMBIENT_VOLUME,
                randomisedPitch(giant, AMBIENT_PITCH, 0.025F)
        );

        // Rescheduling right after playing keeps the next ambient sound at least 80 ticks away.
        scheduleNextAmbientSound(giant);
    }

    private static void scheduleNextAmbientSound(Giant giant) {
        if (!(giant.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The random extra part uses the bound EXTRA_AMBIENT_DELAY_TICKS + 1 = 161 and is added to
        // the 80-tick minimum. The stored value is an absolute game time: at time 1000 with a
        // delay of 120, 1120 is stored.
        int delay = MIN_AMBIENT_DELAY_TICKS + giant.m_217043_().m_188503_(EXTRA_AMBIENT_DELAY_TICKS + 1);

        giant.getPersistentData().m_128356_(
                NEXT_AMBIENT_SOUND_TAG,
                serverLevel.m_46467_() + delay
        );
    }

    private static void handleStepSound(Giant giant) {
        if (!giant.m_20096_()) {
            return;
        }

        if (giant.m_20072_()) {
            return;
        }

        // Only ticks where f_19797_ is divisible by 8, such as 8, 16 and 24, can play a step.
        if (giant.f_19797_ % STEP_SOUND_INTERVAL_TICKS != 0) {
            return;
        }

        double horizontalMovement = giant.m_20184_().m_165925_();

        // Below 0.0025 the giant counts as standing still, so an idle giant on the ground makes no
        // step sound.
        if (horizontalMovement < 0.0025D) {
            return;
        }

        playGiantSound(
                giant,
                SoundEvents.f_12614_,
                STEP_VOLUME,
                randomisedPitch(giant, STEP_PITCH, 0.04F)
        );
    }

    private static void playGiantSound(Giant giant, SoundEvent sound, float volume, float pitch) {
        if (!(giant.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        serverLevel.m_6263_(
                null,
                giant.m_20185_(),
                giant.m_20186_(),
                giant.m_20189_(),
                sound,
                SoundSource.HOSTILE,
                volume,
                pitch
        );
    }

    private static float randomisedPitch(Giant giant, float basePitch, float variation) {
        // The offset is the random value times 2, minus 1, times variation, and the result is
        // raised to at least 0.5. For example, a random value of 0 with the hurt settings gives
        // 0.52 - 0.035 = 0.485, which is raised to 0.5. With the ambient base of 0.5, any random
        // value below 0.5 also ends at exactly 0.5.
        float randomOffset = ((giant.m_217043_().m_188501_() * 2.0F) - 1.0F) * variation;
        return Math.max(0.5F, basePitch + randomOffset);
    }
}
