// Stand-in for Minecraft's CubeListBuilder: collects boxes, each with the texture offset set before it.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {

    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int textureU;
    private int textureV;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int textureU, int textureV) {
        this.textureU = textureU;
        this.textureV = textureV;
        return this;
    }

    public CubeListBuilder m_171488_(
            float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new ModelPart.Cube(textureU, textureV, x, y, z, width, height, depth, deformation.grow()));
        return this;
    }
}
