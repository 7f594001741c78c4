/*
 * Checks how texture files of loaded variants become registered textures. The first test installs
 * the default wolf variant, deletes one of its three files, posts client setup and expects the
 * remaining two registered under named_mobs:external/<entity>/<variant>/<state>, then expects
 * clear to release them all. The second adds a zombie variant whose states share one file and
 * point at a file that is no image, restarts and calls loadAll directly.
 */
package net.valvorio.named_mobs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.valvorio.named_mobs.TestGame;
import net.valvorio.named_mobs.variant.LoadedVariant;
import net.valvorio.named_mobs.variant.VariantManager;

class ExternalTextureManagerTest {

    /**
     * Fetched once for the class; both tests read registrations from this one texture manager.
     */
    private static final TextureManager TEXTURES = Minecraft.m_91087_().m_91097_();

    @TempDir
    Path game;

    @Test
    void clientSetupRegistersEachTextureFileAndClearReleasesThem() throws IOException {
        Path wolf = TestGame.start(game).resolve("named_mobs/variants/minecraft/wolf");
        // Without the tame file only the default and angry textures remain, so two are expected.
        Files.delete(wolf.resolve("textures/sissi_tame.png"));

        TestGame.MOD_BUS.post(new FMLClientSetupEvent());

        LoadedVariant sissi = VariantManager.getVariants().get(0);
        ResourceLocation angry = new ResourceLocation("named_mobs:external/minecraft/wolf/sissi/angry");
        assertEquals(angry, ExternalTextureManager.getTextureLocation(sissi, "angry"));
        assertNotNull(TEXTURES.getTexture(angry));
        assertNotNull(TEXTURES.getTexture(new ResourceLocation("named_mobs:external/minecraft/wolf/sissi/default")));
        // A state whose file is missing gets no location at all rather than another state's.
        assertNull(ExternalTextureManager.getTextureLocation(sissi, "tame"));
        assertEquals(2, ExternalTextureManager.getLoadedTextures().size());

        ExternalTextureManager.clear();

        assertNull(TEXTURES.getTexture(angry));
        assertEquals(Map.of(), ExternalTextureManager.getLoadedTextures());
    }

    @Test
    void aFileSharedByTwoStatesIsRegisteredOnceAndAFileThatIsNoPngIsLeftOut() throws IOException {
        Path zombie = TestGame.start(game).resolve("named_mobs/variants/minecraft/zombie");
        // Default and tame name the same file, and angry names a file whose content is plain text.
        TestGame.write(zombie.resolve("bob.json"), "{\"entity\": \"minecraft:zombie\", \"name\": \"Big Bob\", "
                + "\"textures\": {\"default\": \"bob.png\", \"tame\": \"bob.png\", \"angry\": \"broken.png\"}}");
        Files.copy(zombie.resolveSibling("wolf/textures/sissi.png"), zombie.resolve("bob.png"));
        TestGame.write(zombie.resolve("broken.png"), "not a picture");
        // Started again so the new JSON is loaded as a second variant next to sissi.
        TestGame.start(game);

        ExternalTextureManager.loadAll();

        // Variants load in path order, so the wolf variant comes first and bob second.
        LoadedVariant bob = VariantManager.getVariants().get(1);
        ResourceLocation location = new ResourceLocation("named_mobs:external/minecraft/zombie/big_bob/default");
        // Tame resolves to the default state's location because both use bob.png, and no separate
        // tame location is registered.
        assertEquals(location, ExternalTextureManager.getTextureLocation(bob, "tame"));
        assertNull(TEXTURES.getTexture(new ResourceLocation("named_mobs:external/minecraft/zombie/big_bob/tame")));
        assertNull(ExternalTextureManager.getTextureLocation(bob, "angry"));
        // Four: sissi's three files, all kept in this test, plus the one shared bob.png;
        // broken.png adds nothing.
        assertEquals(4, ExternalTextureManager.getLoadedTextures().size());
    }
}
