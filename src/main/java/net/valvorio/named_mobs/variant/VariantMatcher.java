/*
 * Finds which loaded variant applies to a living entity and which texture it should render with.
 * findVariant scans VariantManager's list in load order and returns the first variant whose entity
 * type is the identical object and whose name matches the entity's m_7770_() string. getTexture
 * then picks a state through VariantStateResolver and asks ExternalTextureManager for the texture.
 */
package net.valvorio.named_mobs.variant;

import java.util.Optional;

import net.valvorio.named_mobs.client.ExternalTextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public final class VariantMatcher {

    private VariantMatcher() {
    }

    public static Optional<LoadedVariant> findVariant(LivingEntity entity) {
        // Entities for which m_8077_() returns false never match.
        if (entity == null || !entity.m_8077_()) {
            return Optional.empty();
        }

        String customName = entity.m_7770_() == null
                ? null
                : entity.m_7770_().getString();

        if (customName == null || customName.isBlank()) {
            return Optional.empty();
        }

        for (LoadedVariant variant : VariantManager.getVariants()) {
            if (variant.getEntityType() != entity.m_6095_()) {
                continue;
            }

            VariantDefinition definition = variant.getDefinition();

            if (definition.matchesName(customName)) {
                return Optional.of(variant);
            }
        }

        return Optional.empty();
    }

    public static ResourceLocation getTexture(LivingEntity entity) {
        Optional<LoadedVariant> optionalVariant = findVariant(entity);

        if (optionalVariant.isEmpty()) {
            return null;
        }

        LoadedVariant variant = optionalVariant.get();
        String state = VariantStateResolver.getState(entity);

        ResourceLocation texture = ExternalTextureManager.getTextureLocation(variant, state);

        // When the lookup for the entity's state yields null, a second lookup is made with
        // 'default'; an angry wolf then falls back to its default texture.
        if (texture == null && !VariantStateResolver.DEFAULT.equals(state)) {
            texture = ExternalTextureManager.getTextureLocation(variant, VariantStateResolver.DEFAULT);
        }

        return texture;
    }
}
