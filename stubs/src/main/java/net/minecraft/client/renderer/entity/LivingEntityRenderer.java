// Stand-in for Minecraft's LivingEntityRenderer: holds a model and layers; rendering runs each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> implements RenderLayerParent<T, M> {

    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(M model) {
        this.model = model;
    }

    @Override
    public M m_7200_() {
        return model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /**
     * Packs the white flash progress (u) and the red hurt tint (v: 3 for a dead entity, else 10).
     */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        // Only removal gives the red tint here; Minecraft also tints while the entity is hurt or
        // dying.
        return (int) (whiteOverlayProgress * 15.0F) | (entity.m_6084_() ? 10 : 3) << 16;
    }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        float ageInTicks = entity.f_19797_ + partialTicks;
        float netHeadYaw = entity.m_6080_() - entity.f_20883_;

        // Only the layers draw here, with zero limb swing; Minecraft draws the model first.
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0.0F, 0.0F, partialTicks, ageInTicks, netHeadYaw, entity.m_146909_());
        }
    }
}
