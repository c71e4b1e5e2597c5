package com.example.examplemod.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TorchPath {

    /**
     * Places a torch every 7 blocks along a straight line
     * from (395, 35) to (392, -195).
     * The height at each point is found at runtime by scanning downward.
     */
    public static void spawn(ServerLevel level) {
        int startX = 395, startZ = 35;
        int endX   = 392, endZ   = -195;

        // The longer axis sets the step count: max(|392 - 395|, |-195 - 35|) = max(3, 230) = 230,
        // so each step of i moves z by exactly one block.
        int steps = Math.max(
                Math.abs(endX - startX),
                Math.abs(endZ - startZ));

        // i takes 0, 7, ..., 224, which gives 33 torches. 230 is not a multiple of 7, so the end
        // point itself gets none. Start and end must differ, or steps is 0 and t becomes NaN.
        for (int i = 0; i <= steps; i += 7) {
            double t = (double) i / steps;
            // Example for i = 7: t = 7/230, x = round(395 - 0.09) = 395 and z = round(35 - 7) =
            // 28.
            int x = (int) Math.round(startX + t * (endX - startX));
            int z = (int) Math.round(startZ + t * (endZ - startZ));

            int groundY = findGroundY(level, x, z);
            // groundY is the passable cell above the floor block, so the torch stands on that
            // floor block.
            BlockPos torch  = new BlockPos(x, groundY, z);

            // clear the block at ground level
            level.m_46597_(new BlockPos(x, groundY, z),
                    Blocks.f_50016_.m_49966_());

            // clear the torch spot
            level.m_46597_(torch, Blocks.f_50016_.m_49966_());

            // place floor torch
            level.m_46597_(torch, Blocks.f_50081_.m_49966_());
        }
    }

    /**
     * Scans downward from Y=320 for the first passable block that sits
     * on one of the listed terrain blocks and returns its Y.
     * Falls back to 64 when nothing matches.
     */
    private static int findGroundY(ServerLevel level, int x, int z) {
        // The scan runs top-down, so the highest matching cell in the column wins. The bound
        // m_141937_ itself is never tested.
        for (int y = 320; y > level.m_141937_(); y--) {
            BlockPos surface = new BlockPos(x, y,   z);
            BlockPos below   = new BlockPos(x, y-1, z);

            BlockState atSurface = level.m_8055_(surface);
            BlockState atBelow   = level.m_8055_(below);

            // surface must be passable (player stands here)
            boolean surfacePassable = atSurface.m_60795_()
                    || atSurface.m_204336_(BlockTags.f_13035_)
                    || atSurface.m_204336_(BlockTags.f_13106_)
                    || atSurface.m_60713_(Blocks.f_50359_)
                    || atSurface.m_60713_(Blocks.f_50034_)
                    || atSurface.m_60713_(Blocks.f_50035_)
                    || atSurface.m_60713_(Blocks.f_50360_)
                    || atSurface.m_60713_(Blocks.f_50191_)
                    || atSurface.m_60713_(Blocks.f_50125_);

            // below must be a terrain block (the actual floor block)
            boolean belowSolid = atBelow.m_60713_(Blocks.f_50440_)
                    || atBelow.m_60713_(Blocks.f_50493_)
                    || atBelow.m_60713_(Blocks.f_49992_)
                    || atBelow.m_60713_(Blocks.f_49994_)
                    || atBelow.m_60713_(Blocks.f_50069_)
                    || atBelow.m_60713_(Blocks.f_50546_)
                    || atBelow.m_60713_(Blocks.f_50599_)
                    || atBelow.m_60713_(Blocks.f_50195_)
                    || atBelow.m_60713_(Blocks.f_50127_)
                    || atBelow.m_60713_(Blocks.f_49993_)
                    || atBelow.m_60713_(Blocks.f_50352_)
                    || atBelow.m_60713_(Blocks.f_50287_)
                    || atBelow.m_60713_(Blocks.f_50288_)
                    || atBelow.m_60713_(Blocks.f_50301_)
                    || atBelow.m_60713_(Blocks.f_50291_)
                    || atBelow.m_60713_(Blocks.f_50299_)
                    || atBelow.m_60713_(Blocks.f_152549_)
                    || atBelow.m_60713_(Blocks.f_220864_)
                    || atBelow.m_60713_(Blocks.f_220834_);

            if (surfacePassable && belowSolid) {
                return y;   // first passable block above the floor
            }
        }
        // The caller still places a torch at 64 when nothing in the column matched.
        return 64;
    }
}
