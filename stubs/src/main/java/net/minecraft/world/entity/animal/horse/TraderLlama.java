// Stand-in for Minecraft's TraderLlama: an animal with a despawn delay.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class TraderLlama extends Animal {

    private int despawnDelay;

    public TraderLlama(EntityType<? extends TraderLlama> type, Level level) {
        super(type, level);
    }

    /**
     * Only stores the delay, while Minecraft counts it down each tick.
     */
    public void m_149555_(int despawnDelay) {
        this.despawnDelay = despawnDelay;
    }

    public int getDespawnDelay() {
        return despawnDelay;
    }
}
