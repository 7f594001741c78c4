// Stand-in for Minecraft's VertexConsumer: takes the cubes that a model draws, with no pixels.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;

public interface VertexConsumer {

    void accept(ModelPart.Cube cube);
}
