// Stand-in for Minecraft's MobEffectInstance: an effect and its duration.
package net.minecraft.world.effect;

public class MobEffectInstance {

    private final MobEffect effect;
    private final int duration;

    public MobEffectInstance(MobEffect effect, int duration) {
        this.effect = effect;
        this.duration = duration;
    }

    public MobEffectInstance(MobEffectInstance other) {
        // Only the effect and duration are copied; Minecraft's copy also takes the amplifier and
        // display flags.
        this(other.effect, other.duration);
    }

    public MobEffect getEffect() {
        return effect;
    }
}
