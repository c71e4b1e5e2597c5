// Stand-in for Minecraft 1.20.1 (not the game): MobEffect, a kind of status effect (slowness, blindness...).
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    /** Glue: an effect with its id's path, e.g. "darkness". */
    public MobEffect(String name) {
        this.name = name;
    }

    /** Glue: the id's path, e.g. "darkness". */
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "effect.minecraft." + name;
    }
}
