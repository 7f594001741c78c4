// Stand-in for Minecraft's LivingEntity: health, equipment, effects, movement speed and rotations.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {

    public float f_20883_;

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final AttributeInstance movementSpeed;
    private final RandomSource random = new RandomSource();
    private float health;
    private float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = type.maxHealth;
        movementSpeed = new AttributeInstance(type.movementSpeed);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return m_6095_().maxHealth;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects;
    }

    /**
     * Every call appends, even when an equal effect is already held; the game merges a second
     * effect of the same kind into the active one and can refuse effects the entity may not take.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        return effects.add(effect);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        // Any attribute but Attributes.f_22279_ gives null in this stub, while the game answers
        // from the entity's attribute map.
        return attribute == Attributes.f_22279_ ? movementSpeed : null;
    }

    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    public float m_6080_() {
        return yHeadRot;
    }

    public void m_5616_(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    public RandomSource m_217043_() {
        return random;
    }
}
