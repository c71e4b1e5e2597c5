// Stand-in for Minecraft 1.20.1 (not the game): MobEffectInstance, an effect with its duration and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    /** Glue: which effect. */
    public MobEffect getEffect() {
        return effect;
    }

    /** Glue: ticks left. */
    public int getDuration() {
        return duration;
    }

    /** Glue: level - 1. */
    public int getAmplifier() {
        return amplifier;
    }

    /** Glue: one tick passes; false once the effect is over. */
    public boolean tick() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return effect + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration
                + (visible ? "" : ", Particles: false") + (ambient ? ", Ambient: true" : "");
    }
}
