// Stand-in for Minecraft 1.20.1 (not the game): LevelAccessor, what a level or a world-generation region offers.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public interface LevelAccessor extends EntityGetter, LevelReader, LevelWriter {
    /** playSound at the centre of a block. */
    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    /** getServer (null on the client). */
    MinecraftServer m_7654_();
}
