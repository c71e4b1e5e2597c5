// Stand-in for Minecraft 1.20.1 (not the game): Fluid, the type that fluid tags are over (water and lava blocks carry them).
package net.minecraft.world.level.material;

public abstract class Fluid {
}
