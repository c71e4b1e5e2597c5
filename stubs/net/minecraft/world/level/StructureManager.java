// Stand-in for Minecraft 1.20.1 (not the game): StructureManager, the structure access handed to chunk generators (no structures here).
package net.minecraft.world.level;

public class StructureManager {
}
