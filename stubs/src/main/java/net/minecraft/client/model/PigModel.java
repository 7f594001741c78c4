// Stand-in for Minecraft's PigModel: a head, a body and four legs looked up in the root part.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class PigModel<T extends Entity> extends EntityModel<T> {

    public static final List<String> PART_NAMES = List.of(
            "head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg");

    private final List<ModelPart> parts = new ArrayList<>();

    public PigModel(ModelPart root) {
        for (String name : PART_NAMES) {
            parts.add(root.m_171324_(name));
        }
    }

    /**
     * Leaves every part unposed here, whereas Minecraft's pig model turns the head and swings the
     * legs.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(
            PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        for (ModelPart part : parts) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
