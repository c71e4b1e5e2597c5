// Stand-in for Minecraft 1.20.1 (not the game): Biome (no climate or effects here; biomes are told apart by their registry key).
package net.minecraft.world.level.biome;

public class Biome {
    public Biome() {
    }
}
