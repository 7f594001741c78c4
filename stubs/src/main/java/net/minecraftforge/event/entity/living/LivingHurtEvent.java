// Stand-in for Forge's LivingHurtEvent: an entity about to take an amount of damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {

    private final float amount;

    public LivingHurtEvent(LivingEntity entity, float amount) {
        super(entity);
        // The amount is fixed in this stub, while Forge's event also lets listeners set a new
        // amount and cancel the hurt.
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }
}
