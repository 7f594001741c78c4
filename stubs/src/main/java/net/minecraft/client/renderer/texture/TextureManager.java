// Stand-in for Minecraft's TextureManager: keeps registered textures by location.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {

    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, DynamicTexture texture) {
        textures.put(location, texture);
    }

    public void m_118513_(ResourceLocation location) {
        // Only forgets the entry; Minecraft's TextureManager also closes a texture it releases.
        textures.remove(location);
    }

    public DynamicTexture getTexture(ResourceLocation location) {
        return textures.get(location);
    }
}
