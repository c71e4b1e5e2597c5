// Stand-in for Minecraft 1.20.1 (not the game): BlockGetter, read access to blocks, block entities and ray casts.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    /** getBlockEntity (null if none). */
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState. */
    BlockState m_8055_(BlockPos pos);

    /** clip: walks the blocks on the line from..to and stops at the first one that is not air
     *  (liquids are passed through when the context ignores fluids); a MISS if there is none. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_), endY = (int) Math.floor(to.f_82480_), endZ = (int) Math.floor(to.f_82481_);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double deltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double maxX = stepX == 0 ? Double.MAX_VALUE : deltaX * (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double maxY = stepY == 0 ? Double.MAX_VALUE : deltaY * (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double maxZ = stepZ == 0 ? Double.MAX_VALUE : deltaZ * (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        double t = 0.0;
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = m_8055_(pos);
            boolean liquid = state.m_60713_(Blocks.f_49990_) || state.m_60713_(Blocks.f_49991_);
            if (!state.m_60795_() && !(liquid && context.getFluid() == ClipContext.Fluid.NONE)) {
                return new BlockHitResult(pos);
            }
            if (x == endX && y == endY && z == endZ) break;
            if (maxX <= maxY && maxX <= maxZ) {
                t = maxX; maxX += deltaX; x += stepX;
            } else if (maxY <= maxZ) {
                t = maxY; maxY += deltaY; y += stepY;
            } else {
                t = maxZ; maxZ += deltaZ; z += stepZ;
            }
            if (t > 1.0) break;
        }
        return BlockHitResult.m_82426_(BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_));
    }
}
