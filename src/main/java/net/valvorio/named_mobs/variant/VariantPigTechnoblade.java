/*
 * Client-only subscriber on the mod event bus that adds an extra model layer to the pig renderer.
 * registerLayerDefinitions registers the layer location together with its body-layer factory.
 * addLayers, which Forge fires after the layer definitions are registered, builds a
 * ModelPigTechnoblade from that location and attaches a TechnobladePigLayer to the existing pig
 * renderer.
 */
package net.valvorio.named_mobs.variant;

import net.valvorio.named_mobs.NamedMobs;
import net.valvorio.named_mobs.client.model.ModelPigTechnoblade;
import net.valvorio.named_mobs.client.renderer.TechnobladePigLayer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = NamedMobs.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class VariantPigTechnoblade {

    private VariantPigTechnoblade() {
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(
                ModelPigTechnoblade.LAYER_LOCATION,
                ModelPigTechnoblade::createBodyLayer
        );
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        LivingEntityRenderer<Pig, ? extends EntityModel<Pig>> pigRenderer =
                event.getRenderer(EntityType.f_20510_);

        // Skipped when the event supplies no renderer for this entity type.
        if (pigRenderer == null) {
            return;
        }

        ModelPigTechnoblade technobladeModel = new ModelPigTechnoblade(
                event.getEntityModels().m_171103_(
                        ModelPigTechnoblade.LAYER_LOCATION
                )
        );

        attachLayer(pigRenderer, technobladeModel);
    }

    /**
     * The generic parameter captures the renderer's wildcard model type, so TechnobladePigLayer<>
     * can infer its type arguments from a concrete M.
     */
    private static <M extends EntityModel<Pig>> void attachLayer(
            LivingEntityRenderer<Pig, M> pigRenderer,
            ModelPigTechnoblade technobladeModel
    ) {
        pigRenderer.m_115326_(
                new TechnobladePigLayer<>(
                        pigRenderer,
                        technobladeModel
                )
        );
    }
}
