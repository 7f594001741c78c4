/*
 * Checks that a named entity is matched to a variant definition read from the game folder and gets
 * the texture of its current state. A wolf named Sissi moves from the default texture to the tame
 * one and then the angry one. Names match exactly, and only on the wolf type, unless the
 * definition turns case sensitivity off. A state without its own texture falls back to default.
 * Tests that edit sissi.json call TestGame.start on the same folder again before spawning.
 */
package net.valvorio.named_mobs.variant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.valvorio.named_mobs.TestGame;

class VariantMatcherTest {

    /**
     * JUnit makes a new instance for each test, so each test spawns into a fresh level.
     */
    private final ServerLevel level = new ServerLevel();

    @TempDir
    Path game;

    private Path wolfVariants;

    @BeforeEach
    void startWithSissi() {
        // Runs against each test's own @TempDir, so edits to sissi.json stay within one test.
        wolfVariants = TestGame.start(game).resolve("named_mobs/variants/minecraft/wolf/variants");
    }

    @Test
    void aNamedEntityOfTheVariantsTypeGetsTheTextureOfItsState() {
        TestGame.MOD_BUS.post(new FMLClientSetupEvent());
        Wolf wolf = TestGame.spawn(level, "wolf", "Sissi");

        assertEquals("Sissi", VariantMatcher.findVariant(wolf).orElseThrow().getDefinition().getName());
        assertEquals(sissi("default"), VariantMatcher.getTexture(wolf));
        wolf.setTame(true);
        assertEquals(sissi("tame"), VariantMatcher.getTexture(wolf));
        // Tame is still set here, so angry outranks tame when both hold.
        wolf.setAngry(true);
        assertEquals(sissi("angry"), VariantMatcher.getTexture(wolf));
    }

    @Test
    void namesMatchExactlyUnlessCaseInsensitiveAndOnlyForTheVariantsType() throws IOException {
        assertTrue(VariantMatcher.findVariant(TestGame.spawn(level, "wolf", "sissi")).isEmpty());
        assertTrue(VariantMatcher.findVariant(TestGame.spawn(level, "wolf", " Sissi")).isEmpty());
        assertTrue(VariantMatcher.findVariant(TestGame.spawn(level, "pig", "Sissi")).isEmpty());
        assertTrue(VariantMatcher.findVariant(TestGame.spawn(level, "wolf", null)).isEmpty());

        Path json = wolfVariants.resolve("sissi.json");
        // String.replace changes every '{' in the file, so each object in it gains the
        // caseSensitive field.
        Files.writeString(json, Files.readString(json).replace("{", "{\"caseSensitive\": false,"));
        TestGame.start(game);

        assertTrue(VariantMatcher.findVariant(TestGame.spawn(level, "wolf", "sISSI")).isPresent());
    }

    @Test
    void aStateWithoutItsOwnTextureFallsBackToDefault() throws IOException {
        Path json = wolfVariants.resolve("sissi.json");
        Files.writeString(json, Files.readString(json).replace("\"tame\": \"sissi_tame.png\"", "\"other\": \"sissi_tame.png\""));
        TestGame.start(game);
        TestGame.MOD_BUS.post(new FMLClientSetupEvent());
        Wolf wolf = TestGame.spawn(level, "wolf", "Sissi");
        wolf.setTame(true);

        assertEquals(sissi("default"), VariantMatcher.getTexture(wolf));
        // Rex has no definition, so the result is null rather than a default texture.
        assertNull(VariantMatcher.getTexture(TestGame.spawn(level, "wolf", "Rex")));
    }

    private static ResourceLocation sissi(String state) {
        // For example, sissi("tame") gives named_mobs:external/minecraft/wolf/sissi/tame.
        return new ResourceLocation("named_mobs:external/minecraft/wolf/sissi/" + state);
    }
}
