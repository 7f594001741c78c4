// Stand-in for Minecraft's pig renderer: a PigModel whose parts have no cubes, since no pixels are drawn.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.world.entity.animal.Pig;

public class PigRenderer extends LivingEntityRenderer<Pig, PigModel<Pig>> {

    public PigRenderer() {
        // No saddle layer is added, unlike Minecraft's PigRenderer.
        super(new PigModel<>(emptyPig()));
    }

    private static ModelPart emptyPig() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();

        for (String name : PigModel.PART_NAMES) {
            parts.put(name, new ModelPart(List.of(), Map.of(), PartPose.f_171404_));
        }

        return new ModelPart(List.of(), parts, PartPose.f_171404_);
    }
}
