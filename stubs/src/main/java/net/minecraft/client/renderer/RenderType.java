// Stand-in for Minecraft's RenderType: what a model is drawn with, here only its texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
}
