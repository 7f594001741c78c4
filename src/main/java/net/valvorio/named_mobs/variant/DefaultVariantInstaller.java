/*
 * Copies a fixed set of bundled wolf variant files (one JSON definition and three textures) out of
 * the mod's own file into the config directory. installDefaults creates the target folders, then
 * calls copyIfMissing once per file. That method asks findBundledResource for a path inside the
 * mod file and copies it only when the destination does not exist yet. Problems are printed to the
 * console instead of being thrown to the caller.
 */
package net.valvorio.named_mobs.variant;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.valvorio.named_mobs.NamedMobs;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.IModFileInfo;

public final class DefaultVariantInstaller {

    private DefaultVariantInstaller() {
    }

    public static void installDefaults() {
        // The target is always config/named_mobs/variants/minecraft/wolf, whatever folder is later
        // passed to VariantManager.load.
        Path variantRoot = FMLPaths.CONFIGDIR.get()
                .resolve("named_mobs")
                .resolve("variants");

        Path wolfFolder = variantRoot
                .resolve("minecraft")
                .resolve("wolf");

        // This is the variants/textures sibling pair that VariantManager.findTextureFolder looks
        // for, so the copied JSON finds its textures in the textures folder.
        Path variantsFolder = wolfFolder.resolve("variants");
        Path texturesFolder = wolfFolder.resolve("textures");

        try {
            Files.createDirectories(variantsFolder);
            Files.createDirectories(texturesFolder);

            // An IOException from any copy jumps to the catch below, so the files after it in this
            // sequence are not attempted.
            copyIfMissing(
                    "named_mobs_defaults/minecraft/wolf/variants/sissi.json",
                    variantsFolder.resolve("sissi.json")
            );

            copyIfMissing(
                    "named_mobs_defaults/minecraft/wolf/textures/sissi.png",
                    texturesFolder.resolve("sissi.png")
            );

            copyIfMissing(
                    "named_mobs_defaults/minecraft/wolf/textures/sissi_angry.png",
                    texturesFolder.resolve("sissi_angry.png")
            );

            copyIfMissing(
                    "named_mobs_defaults/minecraft/wolf/textures/sissi_tame.png",
                    texturesFolder.resolve("sissi_tame.png")
            );

        } catch (Exception exception) {
            System.err.println("[Named Mobs] Failed to install bundled default files.");
            exception.printStackTrace();
        }
    }

    private static void copyIfMissing(String resourcePathString, Path destination) throws IOException {
        // An existing file is never overwritten, so edits a user makes to the installed defaults
        // survive later loads.
        if (Files.exists(destination)) {
            System.out.println("[Named Mobs] Default file already exists, skipping: " + destination);
            return;
        }

        Path sourcePath = findBundledResource(resourcePathString);

        if (sourcePath == null) {
            System.err.println("[Named Mobs] Could not find bundled resource: " + resourcePathString);
            return;
        }

        Path parent = destination.getParent();

        if (parent != null) {
            Files.createDirectories(parent);
        }

        Files.copy(sourcePath, destination, StandardCopyOption.REPLACE_EXISTING);

        System.out.println("[Named Mobs] Installed bundled default file: " + destination);
    }

    private static Path findBundledResource(String resourcePathString) {
        IModFileInfo modFileInfo = ModList.get().getModFileById(NamedMobs.MOD_ID);

        if (modFileInfo == null) {
            System.err.println("[Named Mobs] Could not find the mod file for mod ID: " + NamedMobs.MOD_ID);
            return null;
        }

        // findResource takes path segments, so the slash-separated string is split; each path used
        // here becomes five segments.
        String[] parts = resourcePathString.split("/");
        Path resourcePath = modFileInfo.getFile().findResource(parts);

        if (!Files.isRegularFile(resourcePath)) {
            System.err.println("[Named Mobs] Resource path does not exist: " + resourcePath);
            return null;
        }

        return resourcePath;
    }
}
