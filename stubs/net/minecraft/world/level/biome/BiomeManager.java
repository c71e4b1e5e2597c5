// Stand-in for Minecraft 1.20.1 (not the game): BiomeManager, the biome lookup handed to carvers.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
