/*
 * Checks how variant JSON files are found, parsed and turned into loaded variants. Mod startup
 * copies the bundled wolf defaults into the config folder and keeps a copy that was edited there;
 * load walks a folder for JSON files at any depth in path order, skips any file that fails and
 * works out where textures live. The load helper writes path and content pairs below
 * game/variants, points FML at the temp folder and returns the names loaded, in order.
 */
package net.valvorio.named_mobs.variant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.loading.FMLPaths;
import net.valvorio.named_mobs.TestGame;

class VariantManagerTest {

    /**
     * A minimal valid definition; other cases are made from it by replacing the entity id or the
     * name.
     */
    private static final String GOOD = "{\"entity\": \"minecraft:pig\", \"name\": \"Bacon\", \"textures\": {\"default\": \"bacon.png\"}}";

    @TempDir
    Path game;

    @Test
    void bundledDefaultsAreCopiedOutOfTheModAndAnEditedFileIsKept() throws IOException {
        Path wolf = TestGame.start(game).resolve("named_mobs/variants/minecraft/wolf");

        for (String file : List.of("variants/sissi.json", "textures/sissi.png", "textures/sissi_angry.png", "textures/sissi_tame.png")) {
            // The bundled resource layout mirrors the installed one below the wolf folder, and
            // each copy must match byte for byte.
            try (InputStream bundled = getClass().getResourceAsStream("/named_mobs_defaults/minecraft/wolf/" + file)) {
                assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(wolf.resolve(file)), file);
            }
        }

        LoadedVariant sissi = VariantManager.getVariants().get(0);
        assertEquals(EntityType.byString("minecraft:wolf").orElseThrow(), sissi.getEntityType());
        for (String state : List.of("default", "angry", "tame")) {
            assertTrue(Files.isRegularFile(sissi.getTexturePath(state)), state);
        }

        // The installed JSON is overwritten and the mod started again; the edited content must
        // load, so startup does not copy the bundled file over an existing one.
        TestGame.write(wolf.resolve("variants/sissi.json"), GOOD.replace("minecraft:pig", "minecraft:wolf"));
        TestGame.start(game);

        assertEquals("Bacon", VariantManager.getVariants().get(0).getDefinition().getName());
    }

    @Test
    void loadReadsJsonAtAnyDepthInPathOrderIgnoringCase() {
        // First must come before Second: "a/deep/er/second.json" is ordered before "B/first.JSON",
        // so order follows the path rather than the file name and case does not decide it. The
        // upper-case .JSON extension is still read, and notes.txt is ignored.
        List<String> names = load(
                "B/first.JSON", GOOD.replace("Bacon", "Second"),
                "a/deep/er/second.json", GOOD.replace("Bacon", "First"),
                "a/notes.txt", GOOD);

        assertEquals(List.of("First", "Second"), names);
    }

    /**
     * Rejected in turn: a disabled variant, a blank name, no default texture, an entity id with
     * capitals, an unknown entity, truncated JSON and an empty file; each must be skipped while
     * b.json still loads.
     */
    @ParameterizedTest
    @ValueSource(strings = {
            "{\"entity\": \"minecraft:pig\", \"name\": \"Bacon\", \"enabled\": false, \"textures\": {\"default\": \"a.png\"}}",
            "{\"entity\": \"minecraft:pig\", \"name\": \"  \", \"textures\": {\"default\": \"a.png\"}}",
            "{\"entity\": \"minecraft:pig\", \"name\": \"Bacon\", \"textures\": {\"tame\": \"a.png\"}}",
            "{\"entity\": \"Minecraft:Wolf\", \"name\": \"Bacon\", \"textures\": {\"default\": \"a.png\"}}",
            "{\"entity\": \"minecraft:dragon\", \"name\": \"Bacon\", \"textures\": {\"default\": \"a.png\"}}",
            "{\"entity\": \"minecraft:pig\", \"name\": ",
            ""})
    void aFileThatCannotLoadIsSkippedAndTheOthersStillLoad(String json) {
        assertEquals(List.of("Good"), load("a.json", json, "b.json", GOOD.replace("Bacon", "Good")));
    }

    @Test
    void texturesComeFromTheSiblingFolderOfAVariantsFolderElseFromBesideTheJson() {
        // bacon.json sits in a variants folder, so its textures come from the sibling textures
        // folder; sissi.json has no such parent, so its textures are looked up beside it.
        load("pig/variants/bacon.json", GOOD, "wolf/sissi.json", GOOD);
        Path root = game.resolve("variants").toAbsolutePath();

        assertEquals(root.resolve("pig/textures"), VariantManager.getVariants().get(0).getTextureFolder());
        assertEquals(root.resolve("wolf"), VariantManager.getVariants().get(1).getTextureFolder());
        // bacon only names a default texture, yet angry resolves to bacon.png, so a state without
        // its own file falls back to the default file.
        assertEquals(root.resolve("pig/textures/bacon.png"), VariantManager.getVariants().get(0).getTexturePath("angry"));
    }

    @Test
    void aSecondLoadLeavesNothingOfTheFirst() {
        // Taken before any load and expected empty afterwards, so a load clears this same list
        // instance rather than replacing it.
        List<LoadedVariant> held = VariantManager.getVariants();
        load("a.json", GOOD);

        // This folder is never created, so the second load finds nothing.
        VariantManager.load(game.resolve("empty"));

        assertTrue(held.isEmpty());
    }

    /**
     * Writes each path and its JSON below game/variants, loads that folder and gives the names loaded.
     */
    private List<String> load(String... pathsAndJson) {
        // Arguments come in pairs, path then content; an odd count throws on the missing content.
        for (int i = 0; i < pathsAndJson.length; i += 2) {
            TestGame.write(game.resolve("variants").resolve(pathsAndJson[i]), pathsAndJson[i + 1]);
        }

        // Only the paths are loaded, without constructing the mod, so no defaults are installed
        // and only the files written here load.
        FMLPaths.loadAbsolutePaths(game);
        VariantManager.load(game.resolve("variants"));
        return VariantManager.getVariants().stream().map(variant -> variant.getDefinition().getName()).toList();
    }
}
