// Stand-in for Forge's FMLPaths: folders under the game folder, the working directory unless the host names another.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only CONFIGDIR; Forge also defines GAMEDIR, MODSDIR and others.
     */
    CONFIGDIR("config");

    private static Path gameDirectory = Path.of("").toAbsolutePath();

    private final String relativePath;

    FMLPaths(String relativePath) {
        this.relativePath = relativePath;
    }

    public static void loadAbsolutePaths(Path gameDirectory) {
        FMLPaths.gameDirectory = gameDirectory.toAbsolutePath().normalize();
    }

    public Path get() {
        return gameDirectory.resolve(relativePath);
    }
}
