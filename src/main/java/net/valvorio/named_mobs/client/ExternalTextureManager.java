/*
 * Reads image files named by loaded variants from disk and registers each one as a dynamic texture
 * with the client texture manager. Each generated resource location is stored under the file's
 * absolute, normalized path. loadAll first empties earlier registrations through clear, then walks
 * every variant and every state. Later, getTextureLocation rebuilds the same path key from a
 * variant and a state to find the location. A file named by several states or variants is
 * registered only once.
 */
package net.valvorio.named_mobs.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.variant.LoadedVariant;
import net.valvorio.named_mobs.variant.VariantManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;

public final class ExternalTextureManager {

    /*
     * Absolute texture path -> registered Minecraft resource location.
     */
    private static final Map<Path, ResourceLocation> LOADED_TEXTURES =
            new HashMap<>();

    private ExternalTextureManager() {
    }

    /**
     * Read-only view backed by the live map, so it reflects later loads and clears, but callers
     * cannot modify it.
     */
    public static Map<Path, ResourceLocation> getLoadedTextures() {
        return Collections.unmodifiableMap(LOADED_TEXTURES);
    }

    /*
     * Returns the registered external texture for the given state, or null
     * if the variant has no texture for that state or it was not loaded.
     */
    public static ResourceLocation getTextureLocation(
            LoadedVariant variant,
            String state
    ) {
        // A null variant or state gives null instead of an exception, the same result as an
        // unknown state.
        if (variant == null || state == null) {
            return null;
        }

        String textureName =
                variant.getDefinition()
                        .getTextures()
                        .get(state);

        if (textureName == null || textureName.isBlank()) {
            return null;
        }

        // The key is made absolute and normalized just as loadTexture does before storing, so
        // paths such as variants/./a.png and variants/a.png map to one entry. The lookup only hits
        // when this resolves to the same file that getTexturePath gave during loading.
        Path texturePath =
                variant.getTextureFolder()
                        .resolve(textureName)
                        .toAbsolutePath()
                        .normalize();

        // Null here means the file was never registered, for example because it was missing or
        // failed to load.
        return LOADED_TEXTURES.get(texturePath);
    }

    /*
     * Loads every texture referenced by every loaded variant.
     */
    public static void loadAll() {
        // Clearing first lets loadAll act as a reload: old locations are handed back to the
        // texture manager and the map is emptied, so no stale path survives.
        clear();

        // States come from the keys of each definition's texture map, so every state with a
        // texture entry is tried once.
        for (LoadedVariant variant : VariantManager.getVariants()) {
            for (String state :
                    variant.getDefinition().getTextures().keySet()) {
                loadTexture(variant, state);
            }
        }

        // The count is of distinct files, not states; two states naming one file count once.
        System.out.println(
                "[Named Mobs] Registered "
                        + LOADED_TEXTURES.size()
                        + " external texture(s)."
        );
    }

    private static void loadTexture(
            LoadedVariant variant,
            String state
    ) {
        Path texturePath =
                variant.getTexturePath(state);

        // A state without a resolvable path is skipped without logging.
        if (texturePath == null) {
            return;
        }

        texturePath =
                texturePath.toAbsolutePath().normalize();

        // A file already registered by an earlier state or variant keeps its first location. Later
        // states reach that same location through getTextureLocation, which looks up by path.
        if (LOADED_TEXTURES.containsKey(texturePath)) {
            return;
        }

        // A missing file is logged and skipped, leaving no entry, so getTextureLocation returns
        // null for that state.
        if (!Files.isRegularFile(texturePath)) {
            System.err.println(
                    "[Named Mobs] Cannot load missing texture: "
                            + texturePath
            );
            return;
        }

        // try-with-resources closes the stream whether reading succeeds or throws.
        try (
                InputStream inputStream =
                        Files.newInputStream(texturePath)
        ) {
            NativeImage image =
                    NativeImage.m_85058_(inputStream);

            DynamicTexture dynamicTexture =
                    new DynamicTexture(image);

            ResourceLocation location =
                    createTextureLocation(
                            variant,
                            state
                    );

            TextureManager textureManager =
                    Minecraft.m_91087_().m_91097_();

            textureManager.m_118495_(
                    location,
                    dynamicTexture
            );

            // The entry is written only after the texture manager call returns, so a failure at
            // any earlier step leaves no entry pointing at an unregistered location.
            LOADED_TEXTURES.put(
                    texturePath,
                    location
            );

            System.out.println(
                    "[Named Mobs] Registered texture '"
                            + state
                            + "' for variant '"
                            + variant.getDefinition().getName()
                            + "' as "
                            + location
            );

        } catch (IOException exception) {
            System.err.println(
                    "[Named Mobs] Failed to read texture: "
                            + texturePath
            );

            exception.printStackTrace();

        } catch (Exception exception) {
            System.err.println(
                    "[Named Mobs] Failed to register texture: "
                            + texturePath
            );

            exception.printStackTrace();
        }
    }

    /*
     * createTextureLocation(...) assigns every external texture a stable
     * Minecraft resource path.
     *
     * The returned location contains the mod id namespace and the texture's
     * entity namespace, entity path, variant, and state. This lets many
     * variants coexist without texture id collisions.
     */
    private static ResourceLocation createTextureLocation(
            LoadedVariant variant,
            String state
    ) {
        String entityNamespace =
                sanitize(variant.getEntityId().m_135827_());

        String entityPath =
                sanitize(variant.getEntityId().m_135815_());

        String variantName =
                sanitize(variant.getDefinition().getName());

        String textureState =
                sanitize(state);

        // Example: with entityNamespace minecraft, entityPath zombie, variant Big Zombie and state
        // angry, the result is named_mobs:external/minecraft/zombie/big_zombie/angry.
        String path =
                "external/"
                        + entityNamespace
                        + "/"
                        + entityPath
                        + "/"
                        + variantName
                        + "/"
                        + textureState;

        return new ResourceLocation(
                NamedMobs.MOD_ID,
                path
        );
    }

    /**
     * Example: "Big Zombie!!" is lowercased, then the space and both "!" become "_", giving
     * "big_zombie__", and the loop below reduces that to "big_zombie_".
     */
    private static String sanitize(String value) {
        String sanitized = value
                .toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9/._-]", "_");

        // A single replace pass is not enough: "___" becomes "__" after one pass, so the loop
        // repeats until no double underscore remains.
        while (sanitized.contains("__")) {
            sanitized = sanitized.replace("__", "_");
        }

        return sanitized;
    }

    /**
     * This needs the client instance, and loadAll calls it first. Every recorded location is
     * passed to the texture manager before the map is emptied, so no location stays recorded after
     * it has been handed back.
     */
    public static void clear() {
        TextureManager textureManager =
                Minecraft.m_91087_().m_91097_();

        for (ResourceLocation location :
                LOADED_TEXTURES.values()) {
            textureManager.m_118513_(location);
        }

        LOADED_TEXTURES.clear();
    }
}
