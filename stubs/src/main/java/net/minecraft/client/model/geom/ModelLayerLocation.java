// Stand-in for Minecraft's ModelLayerLocation: the key of a registered model layer.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
