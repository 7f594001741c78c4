// Stand-in for Minecraft's AttributeInstance: a base value and its modifiers by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {

    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /**
     * Additions first, then each MULTIPLY_BASE adds amount x that sum, then each MULTIPLY_TOTAL multiplies
     * by (1 + amount).
     */
    public double getValue() {
        double base = baseValue;

        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.ADDITION) {
                base += modifier.amount();
            }
        }

        double value = base;

        // Both multiplying kinds are applied in one pass in insertion order and the result is not
        // clamped, unlike the game, which applies every MULTIPLY_BASE before any MULTIPLY_TOTAL
        // and keeps the value in the attribute's range.
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_BASE) {
                value += base * modifier.amount();
            } else if (modifier.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                value *= 1.0D + modifier.amount();
            }
        }

        return value;
    }
}
