/*
 * Rebuilds the in-memory list of mob variants from JSON files under a root folder. load clears the
 * shared VARIANTS list, installs the bundled defaults, walks the root for .json files, sorts them
 * and hands each one to loadFile. loadFile parses and validates the file, resolves the entity type
 * and texture folder, and appends a LoadedVariant. Other classes read the list through
 * getVariants, and VariantMatcher takes the first match in this order. Failures are logged per
 * file, so one bad file does not stop the rest.
 */
package net.valvorio.named_mobs.variant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class VariantManager {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * Shared state that is replaced on every load. Its order follows the sorted file order, which
     * decides which variant wins when two match the same entity and name.
     */
    private static final List<LoadedVariant> VARIANTS = new ArrayList<>();

    private VariantManager() {
    }

    /**
     * Returns a read-only view of the live list, not a snapshot, so it also reflects the next
     * load.
     */
    public static List<LoadedVariant> getVariants() {
        return Collections.unmodifiableList(VARIANTS);
    }

    public static void load(Path rootFolder) {
        // The list is cleared before any check, so a call with a null root or an unreadable folder
        // leaves no variants loaded.
        VARIANTS.clear();

        if (rootFolder == null) {
            System.err.println("[Named Mobs] Cannot load variants because the root folder is null.");
            return;
        }

        Path normalizedRoot = rootFolder.toAbsolutePath().normalize();

        try {
            // Defaults go to the fixed config location, so this walk only picks them up when
            // rootFolder is that location or contains it.
            DefaultVariantInstaller.installDefaults();
            Files.createDirectories(normalizedRoot);

            List<Path> jsonFiles = findJsonFiles(normalizedRoot);

            if (jsonFiles.isEmpty()) {
                System.out.println("[Named Mobs] No variant JSON files were found in: " + normalizedRoot);
                return;
            }

            // Sorting by the lower-cased path string makes the load order independent of the
            // filesystem's listing order and of letter case; for example, a/B.json comes before
            // a/c.json.
            jsonFiles.sort(Comparator.comparing(path -> path.toString().toLowerCase(Locale.ROOT)));

            for (Path jsonFile : jsonFiles) {
                loadFile(jsonFile);
            }

            System.out.println("[Named Mobs] Loaded " + VARIANTS.size() + " mob variant(s) from " + jsonFiles.size() + " JSON file(s).");
        } catch (IOException exception) {
            System.err.println("[Named Mobs] Failed to access variant directory: " + normalizedRoot);
            exception.printStackTrace();
        } catch (Exception exception) {
            System.err.println("[Named Mobs] Unexpected error while loading variants from: " + normalizedRoot);
            exception.printStackTrace();
        }
    }

    /**
     * Files.walk descends into every subfolder, so any .json file at any depth is treated as a
     * variant, including one placed inside a textures folder.
     */
    private static List<Path> findJsonFiles(Path rootFolder) throws IOException {
        List<Path> jsonFiles = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(rootFolder)) {
            paths.filter(Files::isRegularFile)
                    .filter(VariantManager::isJsonFile)
                    .forEach(jsonFiles::add);
        }

        return jsonFiles;
    }

    private static boolean isJsonFile(Path path) {
        if (path == null || path.getFileName() == null) {
            return false;
        }

        return path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".json");
    }

    /**
     * Checks run in this order: non-null parse, enabled, isValid, an entity id that parses, a
     * registered entity type, a texture folder that resolves. The first check that fails logs the
     * problem and skips the file.
     */
    private static void loadFile(Path jsonFile) {
        try (Reader reader = Files.newBufferedReader(jsonFile, StandardCharsets.UTF_8)) {
            // Gson returns null for an empty file, which is the case handled next; malformed JSON
            // throws and reaches the catch at the end.
            VariantDefinition definition = GSON.fromJson(reader, VariantDefinition.class);

            if (definition == null) {
                logError("Empty variant JSON", jsonFile);
                return;
            }

            // Enabled is checked before validity, so a disabled file is skipped even if it is
            // incomplete.
            if (!definition.isEnabled()) {
                System.out.println("[Named Mobs] Skipped disabled variant: " + jsonFile);
                return;
            }

            if (!definition.isValid()) {
                logError("Invalid variant definition", jsonFile);
                return;
            }

            ResourceLocation entityId = ResourceLocation.m_135820_(definition.getEntity());

            if (entityId == null) {
                logError("Invalid entity ID '" + definition.getEntity() + "'", jsonFile);
                return;
            }

            // containsKey is checked first so that an unknown id is reported as unknown, before
            // getValue is called at all.
            if (!ForgeRegistries.ENTITY_TYPES.containsKey(entityId)) {
                logError("Unknown entity ID '" + entityId + "'", jsonFile);
                return;
            }

            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityId);

            if (entityType == null) {
                logError("Entity registry returned null for '" + entityId + "'", jsonFile);
                return;
            }

            Path textureFolder = findTextureFolder(jsonFile);

            if (textureFolder == null) {
                logError("Could not determine the texture folder", jsonFile);
                return;
            }

            // The folder is created even when it holds no textures yet; a texture missing from it
            // is only logged later.
            Files.createDirectories(textureFolder);

            LoadedVariant loadedVariant = new LoadedVariant(
                    definition,
                    entityId,
                    entityType,
                    jsonFile.toAbsolutePath().normalize(),
                    textureFolder.toAbsolutePath().normalize()
            );

            // Texture checks only log, so a variant with missing texture files is still added to
            // VARIANTS.
            validateTextureFiles(loadedVariant);
            VARIANTS.add(loadedVariant);
            System.out.println("[Named Mobs] Loaded variant '" + definition.getName() + "' for " + entityId + " from " + jsonFile.getFileName());
        } catch (Exception exception) {
            logError("Failed to load variant JSON", jsonFile);
            exception.printStackTrace();
        }
    }

    // A JSON file inside a "variants" folder uses the sibling "textures" folder; otherwise textures sit next to the JSON.
    private static Path findTextureFolder(Path jsonFile) {
        Path jsonParent = jsonFile.getParent();

        if (jsonParent == null) {
            return null;
        }

        Path folderName = jsonParent.getFileName();

        if (folderName != null && folderName.toString().equalsIgnoreCase("variants")) {
            Path entityFolder = jsonParent.getParent();

            // A variants folder at the filesystem root has no parent, so the code falls through
            // and the JSON's own folder is used.
            if (entityFolder != null) {
                return entityFolder.resolve("textures");
            }
        }

        return jsonParent;
    }

    private static void validateTextureFiles(LoadedVariant variant) {
        Map<String, String> textures = variant.getDefinition().getTextures();

        if (textures == null || textures.isEmpty()) {
            System.err.println("[Named Mobs] Variant '" + variant.getDefinition().getName() + "' contains no texture entries.");
            return;
        }

        for (Map.Entry<String, String> entry : textures.entrySet()) {
            String state = entry.getKey();
            String textureName = entry.getValue();

            if (state == null || state.isBlank()) {
                System.err.println("[Named Mobs] Variant '" + variant.getDefinition().getName() + "' contains a blank texture state.");
                continue;
            }

            if (textureName == null || textureName.isBlank()) {
                System.err.println("[Named Mobs] Variant '" + variant.getDefinition().getName() + "' has no filename for state '" + state + "'.");
                continue;
            }

            // The entry's value is non-blank here, so getTexturePath resolves this state's own
            // file rather than the default fallback.
            Path texturePath = variant.getTexturePath(state);

            if (texturePath == null) {
                System.err.println("[Named Mobs] Could not resolve texture for variant '" + variant.getDefinition().getName() + "', state '" + state + "'.");
                continue;
            }

            if (!Files.isRegularFile(texturePath)) {
                System.err.println("[Named Mobs] Missing texture for variant '" + variant.getDefinition().getName() + "', state '" + state + "': " + texturePath);
                continue;
            }

            System.out.println("[Named Mobs] Found texture for '" + variant.getDefinition().getName() + "', state '" + state + "': " + texturePath.getFileName());
        }
    }

    private static void logError(String message, Path file) {
        System.err.println("[Named Mobs] " + message + ": " + file);
    }
}
