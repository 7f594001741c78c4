// Stand-in for Forge's IModFile: a mod's jar or class folder.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

/**
 * Forge's interface declares more methods than this.
 */
public interface IModFile {

    Path findResource(String... pathName);
}
