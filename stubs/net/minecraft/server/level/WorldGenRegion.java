// Stand-in for Minecraft 1.20.1 (not the game): WorldGenRegion, the level as seen while one chunk is generated.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;

public class WorldGenRegion implements ServerLevelAccessor {
    private final ServerLevel level;
    private final ChunkAccess center;

    public WorldGenRegion(ServerLevel level, ChunkAccess center) {
        this.level = level;
        this.center = center;
    }

    @Override
    public ServerLevel m_6018_() {
        return level;
    }

    @Override
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean load) {
        ChunkPos pos = center.m_7697_();
        if (x == pos.f_45578_ && z == pos.f_45579_) {
            return center;
        }
        return level.m_6522_(x, z, status, load);
    }

    private ChunkAccess chunkAt(BlockPos pos) {
        return m_6522_(pos.m_123341_() >> 4, pos.m_123343_() >> 4, ChunkStatus.f_62326_, true);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (isOutsideBuildHeight(pos.m_123342_())) {
            return Blocks.f_50626_.m_49966_();
        }
        return chunkAt(pos).m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return isOutsideBuildHeight(pos.m_123342_()) ? null : chunkAt(pos).m_7702_(pos);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return m_6522_(x >> 4, z >> 4, ChunkStatus.f_62326_, true).getFirstAvailable(type, x & 15, z & 15);
    }

    @Override
    public int m_141937_() {
        return level.m_141937_();
    }

    @Override
    public int getHeight() {
        return level.getHeight();
    }

    @Override
    public boolean m_5776_() {
        return false;
    }

    @Override
    public LevelLightEngine m_5518_() {
        return level.m_5518_();
    }

    @Override
    public MinecraftServer m_7654_() {
        return level.m_7654_();
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return level.m_6907_();
    }

    /** No entities are found during generation. */
    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return new ArrayList<>();
    }

    @Override
    public boolean m_7967_(Entity entity) {
        return level.m_7967_(entity);
    }

    /** Sounds are not played during generation. */
    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
