/*
 * Checks three features triggered by names on a server-side level: a named wandering trader's
 * despawn delay is set to 48000 on a tick, a named trader llama becomes persistent with delay
 * 48000 only on its twentieth tick, and a rabbit turns evil only for the exact, case-sensitive
 * name.
 */
package net.valvorio.named_mobs.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.valvorio.named_mobs.TestGame;

class DespawnAndKillerBunnyTest {

    private final ServerLevel level = new ServerLevel();

    @TempDir
    Path game;

    @BeforeEach
    void start() {
        TestGame.start(game);
    }

    @Test
    void aNamedWanderingTraderIsHeldAt48000() {
        WanderingTrader named = TestGame.spawn(level, "wandering_trader", "Trader Joe");
        WanderingTrader unnamed = TestGame.spawn(level, "wandering_trader", null);
        // Both start at 100, so after one tick the named trader's 48000 stands against the unnamed
        // one's unchanged 100.
        named.m_35891_(100);
        unnamed.m_35891_(100);

        TestGame.tick(named);
        TestGame.tick(unnamed);

        assertEquals(48000, named.getDespawnDelay());
        assertEquals(100, unnamed.getDespawnDelay());
    }

    @Test
    void aNamedTraderLlamaIsMadePersistentAndResetEvery20Ticks() {
        TraderLlama llama = TestGame.spawn(level, "trader_llama", "Lola");

        // Nineteen ticks leave the counter short of 20, so the llama is not yet persistent; the
        // twentieth tick below is the one that changes it.
        for (int tick = 1; tick < 20; tick++) {
            TestGame.tick(llama);
        }

        assertFalse(llama.isPersistenceRequired());
        assertEquals(0, llama.getDespawnDelay());

        TestGame.tick(llama);

        assertTrue(llama.isPersistenceRequired());
        assertEquals(48000, llama.getDespawnDelay());
    }

    @Test
    void onlyARabbitNamedExactlyTheKillerBunnyTurnsEvil() {
        Rabbit killer = TestGame.spawn(level, "rabbit", "The Killer Bunny");
        // This name differs only in case and is expected to stay BROWN, so the match is
        // case-sensitive.
        Rabbit other = TestGame.spawn(level, "rabbit", "the killer bunny");

        TestGame.tick(killer);
        TestGame.tick(other);

        assertEquals(Rabbit.Variant.EVIL, killer.m_28554_());
        assertEquals(Rabbit.Variant.BROWN, other.m_28554_());
    }
}
