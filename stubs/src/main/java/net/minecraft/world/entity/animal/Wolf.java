// Stand-in for Minecraft's Wolf: a tamable animal that can be angry.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {

    private boolean angry;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    public boolean m_21660_() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }
}
