// Stand-in for Minecraft 1.20.1 (not the game): BlockAndTintGetter, a block getter that also has lighting.
package net.minecraft.world.level;

import net.minecraft.world.level.lighting.LevelLightEngine;

public interface BlockAndTintGetter extends BlockGetter {
    /** getLightEngine. */
    LevelLightEngine m_5518_();
}
