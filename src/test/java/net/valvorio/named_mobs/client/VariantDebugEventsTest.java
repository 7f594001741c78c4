/*
 * Checks that, after client setup, the join event of an entity matching a variant prints a report
 * to standard out while a non-matching entity prints nothing. joinAndCapture swaps System.out for
 * a buffer around a single post and restores it afterwards, so the returned text is exactly what
 * the subscribers printed during that event.
 */
package net.valvorio.named_mobs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.valvorio.named_mobs.TestGame;

class VariantDebugEventsTest {

    @TempDir
    Path game;

    @Test
    void aMatchedEntityIsReportedWhenItJoinsAndOthersAreNot() {
        TestGame.start(game);
        TestGame.MOD_BUS.post(new FMLClientSetupEvent());
        ServerLevel level = new ServerLevel();

        // A pig named Sissi prints nothing because the Sissi variant is for wolves, so the name
        // alone does not match.
        assertEquals("", joinAndCapture(TestGame.spawn(level, "pig", "Sissi")));
        // Every printed line ends with the platform line separator, hence the trailing empty
        // string in the join.
        assertEquals(String.join(System.lineSeparator(),
                "[Named Mobs] Matched entity variant:",
                "[Named Mobs] Entity: minecraft:wolf",
                "[Named Mobs] Name: Sissi",
                "[Named Mobs] State: default",
                "[Named Mobs] Texture: named_mobs:external/minecraft/wolf/sissi/default",
                ""), joinAndCapture(TestGame.spawn(level, "wolf", "Sissi")));
    }

    private static String joinAndCapture(Entity entity) {
        PrintStream standardOut = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on and both sides use UTF-8, so the bytes decode to exactly the text
        // printed.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));

        try {
            TestGame.GAME_BUS.post(new EntityJoinLevelEvent(entity, entity.m_9236_()));
        } finally {
            // Restored in finally so a subscriber that throws does not leave later output going
            // into this buffer.
            System.setOut(standardOut);
        }

        return printed.toString(StandardCharsets.UTF_8);
    }
}
