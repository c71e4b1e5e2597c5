// Stand-in for Minecraft 1.20.1 (not the game): Climate, with the climate Sampler handed to biome sources.
package net.minecraft.world.level.biome;

public class Climate {
    /** The climate sampler (no noise here). */
    public static class Sampler {
    }
}
