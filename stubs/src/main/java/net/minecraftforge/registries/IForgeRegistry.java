// Stand-in for Forge's IForgeRegistry: values by id.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/**
 * Forge's interface declares more methods than these two.
 */
public interface IForgeRegistry<V> {

    boolean containsKey(ResourceLocation key);

    V getValue(ResourceLocation key);
}
