/*
 * Draws the crowned pig model as an extra layer over a pig, but only when the option is on and the
 * pig's name is exactly "Technoblade". m_6494_ first asks shouldRender. It then calls m_102624_ on
 * the parent's model with the crowned model and runs m_6839_ and m_6973_ with the same animation
 * arguments the layer received, so both models take the same pose. Finally it draws with the
 * layer's own texture.
 */
package net.valvorio.named_mobs.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.client.model.ModelPigTechnoblade;
import net.valvorio.named_mobs.config.NamedMobsConfig;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;

public class TechnobladePigLayer<M extends EntityModel<Pig>> extends RenderLayer<Pig, M> {

    private static final String REQUIRED_NAME = "Technoblade";

    private static final ResourceLocation TECHNOBLADE_TEXTURE =
            new ResourceLocation(NamedMobs.MOD_ID, "textures/entity/pig/technoblade.png");

    /**
     * Supplied by the caller and reused for every pig this layer draws, so its pose is overwritten
     * on each render call.
     */
    private final ModelPigTechnoblade technobladeModel;

    public TechnobladePigLayer(
            RenderLayerParent<Pig, M> parentRenderer,
            ModelPigTechnoblade technobladeModel
    ) {
        super(parentRenderer);
        this.technobladeModel = technobladeModel;
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            Pig pig,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        if (!shouldRender(pig)) {
            return;
        }

        // All three pose steps finish before the buffer is requested and before any vertices are
        // written by m_7695_.
        this.m_117386_().m_102624_(this.technobladeModel);
        this.technobladeModel.m_6839_(pig, limbSwing, limbSwingAmount, partialTick);
        this.technobladeModel.m_6973_(pig, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        RenderType renderType = this.technobladeModel.m_103119_(TECHNOBLADE_TEXTURE);
        VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);

        // The overlay comes from LivingEntityRenderer.m_115338_ for this pig instead of a fixed
        // value.
        int packedOverlay = LivingEntityRenderer.m_115338_(pig, 0.0F);

        this.technobladeModel.m_7695_(
                poseStack,
                vertexConsumer,
                packedLight,
                packedOverlay,
                1.0F,
                1.0F,
                1.0F,
                1.0F
        );
    }

    /**
     * Checks run cheapest first: the config flag, then m_8077_, then a null test on m_7770_ before
     * its string is read. Matching uses equals, so it is exact and case-sensitive: "technoblade",
     * or "Technoblade" with a trailing space, returns false.
     */
    private static boolean shouldRender(Pig pig) {
        if (!NamedMobsConfig.ENABLE_TECHNOBLADE_PIG.get()) {
            return false;
        }

        if (!pig.m_8077_()) {
            return false;
        }

        if (pig.m_7770_() == null) {
            return false;
        }

        return REQUIRED_NAME.equals(pig.m_7770_().getString());
    }
}
