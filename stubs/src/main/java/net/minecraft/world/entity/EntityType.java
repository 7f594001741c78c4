// Stand-in for Minecraft's EntityType: the types the mod names, each with its max health and base speed.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

    private static final Map<String, EntityType<?>> BY_ID = new HashMap<>();

    /**
     * Every type except zombie and giant gets 20 health and 0.25 speed here; in Minecraft a pig
     * has 10 health, a wolf 8, a rabbit 3 and an iron golem 100.
     */
    public static final EntityType<Pig> f_20510_ = register("pig", Pig::new, 20.0F, 0.25D);
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, 20.0F, 0.23D);
    public static final EntityType<Giant> f_20454_ = register("giant", Giant::new, 100.0F, 0.5D);

    static {
        register("wolf", Wolf::new, 20.0F, 0.25D);
        register("rabbit", Rabbit::new, 20.0F, 0.25D);
        register("trader_llama", TraderLlama::new, 20.0F, 0.25D);
        register("wandering_trader", WanderingTrader::new, 20.0F, 0.25D);
        register("villager", Villager::new, 20.0F, 0.25D);
        register("iron_golem", IronGolem::new, 20.0F, 0.25D);
        // Players join a level through a connection, never through create.
        register("player", null, 20.0F, 0.25D);
    }

    final float maxHealth;
    final double movementSpeed;
    private final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory, float maxHealth, double movementSpeed) {
        this.id = id;
        this.factory = factory;
        this.maxHealth = maxHealth;
        this.movementSpeed = movementSpeed;
    }

    private static <T extends Entity> EntityType<T> register(
            String name, BiFunction<EntityType<T>, Level, T> factory, float maxHealth, double movementSpeed) {
        EntityType<T> type = new EntityType<>("minecraft:" + name, factory, maxHealth, movementSpeed);
        BY_ID.put(type.id, type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    public T m_20615_(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id;
    }
}
