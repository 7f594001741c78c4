/*
 * Maps an entity to the state key used in the variant JSON texture maps: angry, tame or default.
 */
package net.valvorio.named_mobs.variant;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;

public final class VariantStateResolver {

    public static final String DEFAULT = "default";
    public static final String TAME = "tame";
    public static final String ANGRY = "angry";

    private VariantStateResolver() {
    }

    public static String getState(LivingEntity entity) {
        if (entity == null) {
            return DEFAULT;
        }

        // This runs before the tameness check, so a wolf for which both calls return true gets
        // 'angry'. Entities that are not wolves never get 'angry'.
        if (entity instanceof Wolf wolf) {
            if (wolf.m_21660_()) {
                return ANGRY;
            }
        }

        if (entity instanceof TamableAnimal tamableAnimal) {
            if (tamableAnimal.m_21824_()) {
                return TAME;
            }
        }

        return DEFAULT;
    }
}
