/*
 * Defines a pig-shaped mesh with an extra crown and hands the baked parts to PigModel, which then
 * drives the animation. createBodyLayer builds one root holding a body, a head with the crown as
 * its child, and four legs from createLeg, then packs the mesh with a 64 by 32 size.
 * LAYER_LOCATION names the layer this mesh is looked up under, and the constructor takes the
 * ModelPart baked from it, so the part names used here must be the ones PigModel reads.
 */
package net.valvorio.named_mobs.client.model;

import net.valvorio.named_mobs.NamedMobs;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;

public class ModelPigTechnoblade extends PigModel<Pig> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(
                    new ResourceLocation(NamedMobs.MOD_ID, "model_pig_technoblade"),
                    "main"
            );

    /**
     * Small inflation shared by the body, head, snout and leg cubes; the crown cubes use
     * CROWN_DEFORMATION of zero instead.
     */
    private static final CubeDeformation BODY_DEFORMATION = new CubeDeformation(0.015F);
    private static final CubeDeformation CROWN_DEFORMATION = new CubeDeformation(0.0F);

    public ModelPigTechnoblade(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.m_171576_();

        // The body box spans x -5..5, y -10..6 and z -7..1 around its pivot at (0, 11, 2); 1.5708
        // is a quarter turn in radians.
        root.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 8)
                        .m_171488_(-5.0F, -10.0F, -7.0F, 10.0F, 16.0F, 8.0F, BODY_DEFORMATION),
                PartPose.m_171423_(0.0F, 11.0F, 2.0F, 1.5708F, 0.0F, 0.0F)
        );

        // The head is 8 units on each side, x -4..4, y -4..4, z -8..0, and the second cube, 4 by 3
        // by 1 at z -9, sits one unit in front of its face. The head's PartDefinition is kept
        // because the crown is attached under it.
        PartDefinition head = root.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-4.0F, -4.0F, -8.0F, 8.0F, 8.0F, 8.0F, BODY_DEFORMATION)
                        .m_171514_(16, 16)
                        .m_171488_(-2.0F, 0.0F, -9.0F, 4.0F, 3.0F, 1.0F, BODY_DEFORMATION),
                PartPose.m_171419_(0.0F, 12.0F, -6.0F)
        );

        // Four zero-thickness panels form a ring: front and back at z -9 and 1 are 9 wide, and the
        // sides at x -4.5 and 4.5 are 10 deep, so the corners meet. Because it is added under head
        // rather than root, the crown moves with the head. Each panel runs y -5..-2, so with the
        // head top at -4 it rises one unit above that edge and reaches two below it.
        head.m_171599_(
                "crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 4)
                        .m_171488_(-4.5F, -5.0F, 1.0F, 9.0F, 3.0F, 0.0F, CROWN_DEFORMATION)

                        .m_171514_(24, 0)
                        .m_171488_(-4.5F, -5.0F, -9.0F, 9.0F, 3.0F, 0.0F, CROWN_DEFORMATION)

                        .m_171514_(42, -6)
                        .m_171488_(-4.5F, -5.0F, -9.0F, 0.0F, 3.0F, 10.0F, CROWN_DEFORMATION)

                        .m_171514_(42, -10)
                        .m_171488_(4.5F, -5.0F, -9.0F, 0.0F, 3.0F, 10.0F, CROWN_DEFORMATION),
                PartPose.f_171404_
        );

        // Each createLeg call returns a fresh builder; the legs sit at x ±3 and y 18, hind at z 7
        // and front at z -5, so the pairs are 12 units apart.
        root.m_171599_("right_hind_leg", createLeg(), PartPose.m_171419_(-3.0F, 18.0F, 7.0F));
        root.m_171599_("left_hind_leg", createLeg(), PartPose.m_171419_(3.0F, 18.0F, 7.0F));
        root.m_171599_("right_front_leg", createLeg(), PartPose.m_171419_(-3.0F, 18.0F, -5.0F));
        root.m_171599_("left_front_leg", createLeg(), PartPose.m_171419_(3.0F, 18.0F, -5.0F));

        return LayerDefinition.m_171565_(meshDefinition, 64, 32);
    }

    /**
     * The leg box is 4 by 6 by 4, running down from its pivot, with x and z spanning -2..2.
     */
    private static CubeListBuilder createLeg() {
        return CubeListBuilder.m_171558_()
                .m_171514_(0, 16)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, BODY_DEFORMATION);
    }
}
