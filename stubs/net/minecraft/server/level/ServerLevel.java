// Stand-in for Minecraft 1.20.1 (not the game): ServerLevel, a server dimension whose chunks its generator makes on first touch.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final long seed;
    private final RandomState randomState;
    private final StructureManager structureManager;
    private final BiomeManager biomeManager;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final Map<Long, ProtoChunk> generating = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator, long seed,
                       int minBuildHeight, int height) {
        super(dimension, minBuildHeight, height, false);
        this.server = server;
        this.generator = generator;
        this.seed = seed;
        this.randomState = new RandomState();
        this.structureManager = new StructureManager();
        this.biomeManager = new BiomeManager();
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** players: the server's players that are in this level. */
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> here = new ArrayList<>();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_() == this && !player.isRemoved()) {
                here.add(player);
            }
        }
        return here;
    }

    /** getDataStorage. */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** setWeatherParameters: clear for clearTime ticks, or rain (thunder too if thundering) for rainTime ticks. */
    public void m_8606_(int clearTime, int rainTime, boolean raining, boolean thundering) {
        setWeather(clearTime, rainTime, raining, thundering);
    }

    /** Generates the chunk: a ProtoChunk gets fill from noise, surface, then carvers, and becomes the LevelChunk.
     *  While that runs, asking for the same chunk gives the ProtoChunk. */
    @Override
    protected ChunkAccess createChunk(ChunkPos pos) {
        long key = pos.m_45588_();
        ProtoChunk proto = generating.get(key);
        if (proto != null) {
            return proto;
        }
        proto = new ProtoChunk(pos, this);
        generating.put(key, proto);
        try {
            generator.m_213974_(Runnable::run, Blender.empty(), randomState, structureManager, proto).join();
            WorldGenRegion region = new WorldGenRegion(this, proto);
            generator.m_214194_(region, structureManager, randomState, proto);
            generator.m_213679_(region, seed, randomState, biomeManager, structureManager, proto, GenerationStep.Carving.AIR);
        } finally {
            generating.remove(key);
        }
        LevelChunk chunk = new LevelChunk(this, proto);
        addChunk(chunk);
        return chunk;
    }
}
