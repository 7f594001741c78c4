// Stand-in for Minecraft's SoundEvents: the zombie sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {

    public static final SoundEvent f_12598_ = zombie("ambient");
    public static final SoundEvent f_12614_ = zombie("step");
    public static final SoundEvent f_12608_ = zombie("hurt");
    public static final SoundEvent f_12603_ = zombie("death");

    private SoundEvents() {
    }

    /**
     * Makes unregistered events, while Minecraft registers each sound event.
     */
    private static SoundEvent zombie(String name) {
        return new SoundEvent(new ResourceLocation("entity.zombie." + name));
    }
}
