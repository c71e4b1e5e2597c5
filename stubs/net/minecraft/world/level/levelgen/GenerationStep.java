// Stand-in for Minecraft 1.20.1 (not the game): GenerationStep, the steps of chunk generation.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving {
        AIR
    }
}
