// Stand-in for Forge's ForgeRegistries: the entity types of the stand-in; an unknown id gives the default, pig.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class ForgeRegistries {

    /**
     * Only entity types; Forge also holds blocks, items and more.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>() {

        @Override
        public boolean containsKey(ResourceLocation key) {
            return EntityType.byString(key.toString()).isPresent();
        }

        @Override
        public EntityType<?> getValue(ResourceLocation key) {
            return EntityType.byString(key.toString()).orElse(EntityType.f_20510_);
        }
    };

    private ForgeRegistries() {
    }
}
