/*
 * Checks what the mod adds to giants: joining a server-side level gives a giant goals and targets
 * and halves its speed, ticking it plays step and ambient sounds, and hurt and death events play
 * their own sounds, all at low pitch. Each test has its own ServerLevel, whose recorded sounds
 * played() counts by kind while asserting volume and pitch range. A giant set with m_20225_(true)
 * and a giant on a client-side level are expected to be left untouched.
 */
package net.valvorio.named_mobs.client.ai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.valvorio.named_mobs.TestGame;

class GiantAITest {

    /**
     * JUnit creates one instance per test method by default, so each test gets a new level and no
     * sounds carry over.
     */
    private final ServerLevel level = new ServerLevel();

    @TempDir
    Path game;

    @BeforeEach
    void start() {
        TestGame.start(game);
    }

    @Test
    void aGiantGetsZombieGoalsOnceHalfSpeedAndLowPitchedSounds() {
        Giant giant = TestGame.spawn(level, "giant", null);
        // The join event is what adds goals and changes speed; it is posted only once here, and
        // the counts below must match that single addition.
        TestGame.GAME_BUS.post(new EntityJoinLevelEvent(giant, level));
        giant.setOnGround(true);
        // Grounded with horizontal motion so the ticks below produce step sounds.
        giant.m_20256_(new Vec3(0.1D, 0.0D, 0.0D));

        // 241 ticks so at least one ambient sound fits within the 80 to 240 tick spacing named in
        // the assertion message.
        for (int tick = 1; tick <= 241; tick++) {
            level.setGameTime(tick);
            TestGame.tick(giant);
        }

        assertEquals(5, giant.f_21345_.getAvailableGoals().size());
        assertEquals(4, giant.f_21346_.getAvailableGoals().size());
        // Half of the 0.5 the client-side test sees on an untouched giant.
        assertEquals(0.25D, giant.m_21051_(Attributes.f_22279_).getValue());
        // Thirty step sounds over 241 ticks, one about every eight ticks, each at volume 1.4.
        assertEquals(30, played(SoundEvents.f_12614_, 1.4F, 0.51F, 0.59F));
        long ambient = played(SoundEvents.f_12598_, 3.0F, 0.5F, 0.525F);
        assertTrue(ambient >= 1 && ambient <= 3, "every 80 to 240 ticks: " + ambient);

        // Two hurt events are expected to yield exactly one sound of the first kind checked below,
        // and the death event one of the second.
        TestGame.GAME_BUS.post(new LivingHurtEvent(giant, 99.0F));
        TestGame.GAME_BUS.post(new LivingHurtEvent(giant, 100.0F));
        TestGame.GAME_BUS.post(new LivingDeathEvent(giant));

        assertEquals(1, played(SoundEvents.f_12608_, 3.0F, 0.5F, 0.555F));
        assertEquals(1, played(SoundEvents.f_12603_, 3.5F, 0.5F, 0.525F));
    }

    @Test
    void aSilentGiantPlaysNothing() {
        Giant giant = TestGame.spawn(level, "giant", null);
        // With m_20225_(true) set, nothing may be recorded from the ticks, the hurt event or the
        // death event.
        giant.m_20225_(true);
        giant.setOnGround(true);
        giant.m_20256_(new Vec3(0.1D, 0.0D, 0.0D));

        for (int tick = 1; tick <= 241; tick++) {
            level.setGameTime(tick);
            TestGame.tick(giant);
        }
        TestGame.GAME_BUS.post(new LivingHurtEvent(giant, 1.0F));
        TestGame.GAME_BUS.post(new LivingDeathEvent(giant));

        assertEquals(List.of(), level.getPlayedSounds());
    }

    @Test
    void aGiantOnAClientSideLevelIsLeftAlone() {
        // new Level(true) is a client-side level that spawn does not add the giant to; neither the
        // join event nor a tick may change its goals or its 0.5 speed.
        Giant giant = TestGame.spawn(new Level(true), "giant", null);

        TestGame.GAME_BUS.post(new EntityJoinLevelEvent(giant, giant.m_9236_()));
        TestGame.tick(giant);

        assertTrue(giant.f_21345_.getAvailableGoals().isEmpty());
        assertEquals(0.5D, giant.m_21051_(Attributes.f_22279_).getValue());
    }

    /**
     * Counts the sounds of this kind played, checking the volume and that the pitch is in range.
     */
    private long played(SoundEvent sound, float volume, float lowestPitch, float highestPitch) {
        // filter keeps count from skipping the peek, so the assertions run on every matching
        // sound; sounds match by SoundEvent identity.
        return level.getPlayedSounds().stream().filter(played -> played.sound() == sound).peek(played -> {
            assertEquals(volume, played.volume());
            assertTrue(played.pitch() >= lowestPitch && played.pitch() <= highestPitch, String.valueOf(played.pitch()));
        }).count();
    }
}
