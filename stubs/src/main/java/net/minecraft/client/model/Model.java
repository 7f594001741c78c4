// Stand-in for Minecraft's Model: makes its render type and draws its cubes to a buffer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {

    /**
     * Every model wraps the texture in a new RenderType here, whereas Minecraft's Model applies
     * the render-type function given to its constructor.
     */
    public RenderType m_103119_(ResourceLocation texture) {
        return new RenderType(texture);
    }

    public abstract void m_7695_(
            PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha);
}
