// Stand-in for Forge's IModFileInfo: the descriptor of a mod file.
package net.minecraftforge.forgespi.language;

import net.minecraftforge.forgespi.locating.IModFile;

/**
 * Forge's interface declares more methods than this.
 */
public interface IModFileInfo {

    IModFile getFile();
}
