// Stand-in for Forge's ModList: finds a mod by the META-INF/mods.toml on the class path that declares its id.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {

    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Returns null when no mods.toml declares the id. Resources are found inside the jar or class folder
     * that holds the declaring mods.toml.
     */
    public IModFileInfo getModFileById(String modId) {
        // The class path is scanned again on each call, whereas Forge answers from the mods it
        // loaded at start.
        try {
            for (URL descriptor : Collections.list(ModList.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                List<Config> mods = TomlFormat.instance().createParser().parse(descriptor).getOrElse("mods", List.of());

                if (mods.stream().anyMatch(mod -> modId.equals(mod.get("modId")))) {
                    Path root = rootOf(descriptor.toURI());
                    return () -> pathName -> root.resolve(String.join("/", pathName));
                }
            }

            return null;
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static Path rootOf(URI descriptor) throws IOException {
        if ("jar".equals(descriptor.getScheme())) {
            try {
                FileSystems.newFileSystem(descriptor, Map.of());
            } catch (FileSystemAlreadyExistsException exception) {
                // Opened by an earlier look-up.
            }
        }

        return Path.of(descriptor).getParent().getParent();
    }
}
