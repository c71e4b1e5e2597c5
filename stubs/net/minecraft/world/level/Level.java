// Stand-in for Minecraft 1.20.1 (not the game): Level, a dimension's blocks (kept per chunk), entities, time and weather.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    /** OVERWORLD. */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    /** Glue: the nether's key (minecraft:the_nether). */
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));
    /** Glue: the end's key (minecraft:the_end). */
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_end"));

    private final ResourceKey<Level> dimension;
    private final int minBuildHeight;
    private final int height;
    private final boolean clientSide;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final LevelLightEngine lightEngine = new LevelLightEngine();
    private long gameTime;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    private int clearWeatherTime;
    private int rainTime;

    protected Level(ResourceKey<Level> dimension, int minBuildHeight, int height, boolean clientSide) {
        this.dimension = dimension;
        this.minBuildHeight = minBuildHeight;
        this.height = height;
        this.clientSide = clientSide;
    }

    /** dimension. */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public int m_141937_() {
        return minBuildHeight;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean m_5776_() {
        return clientSide;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public LevelLightEngine m_5518_() {
        return lightEngine;
    }

    // ---- chunks and blocks ----

    private static long chunkKey(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
    }

    @Override
    public synchronized ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean load) {
        LevelChunk chunk = chunks.get(chunkKey(x, z));
        if (chunk != null || !load) {
            return chunk;
        }
        return createChunk(new ChunkPos(x, z));
    }

    /** Glue: makes the chunk that is missing at pos (here an empty one) and keeps it; ServerLevel generates it. */
    protected ChunkAccess createChunk(ChunkPos pos) {
        LevelChunk chunk = new LevelChunk(this, pos);
        addChunk(chunk);
        return chunk;
    }

    /** Glue: keeps a finished chunk. */
    protected void addChunk(LevelChunk chunk) {
        chunks.put(chunkKey(chunk.m_7697_().f_45578_, chunk.m_7697_().f_45579_), chunk);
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
        if (isOutsideBuildHeight(pos.m_123342_())) {
            return null;
        }
        return chunkAt(pos).m_7702_(pos);
    }

    /** setBlockAndUpdate: true when the block there changed. */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (isOutsideBuildHeight(pos.m_123342_())) {
            return false;
        }
        return chunkAt(pos).m_6978_(pos, state, false) != null;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return m_6522_(x >> 4, z >> 4, ChunkStatus.f_62326_, true).getFirstAvailable(type, x & 15, z & 15);
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity))) {
            return false;
        }
        synchronized (entities) {
            entities.put(entity.m_19879_(), entity);
        }
        return true;
    }

    /** The entities added here that are still alive and still in this level. */
    private List<Entity> liveEntities() {
        synchronized (entities) {
            entities.values().removeIf(e -> e.isRemoved() || e.m_9236_() != this);
            return new ArrayList<>(entities.values());
        }
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity e : liveEntities()) {
            if (e instanceof Player p) {
                players.add(p);
            }
        }
        return players;
    }

    /** Glue: every entity in this level, players included. */
    public List<Entity> getAllEntities() {
        Set<Entity> all = new LinkedHashSet<>(liveEntities());
        for (Player p : m_6907_()) {
            if (!p.isRemoved()) {
                all.add(p);
            }
        }
        return new ArrayList<>(all);
    }

    /** getEntity by id (null if none). */
    public Entity m_6815_(int id) {
        for (Entity e : getAllEntities()) {
            if (e.m_19879_() == id) {
                return e;
            }
        }
        return null;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity e : getAllEntities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(area)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Glue: ticks every entity of this level except the players (their ticks come with the player's own). */
    public void tickEntities() {
        for (Entity e : liveEntities()) {
            if (!(e instanceof Player)) {
                e.tick();
            }
        }
    }

    // ---- time and weather ----

    /** getGameTime. */
    public long m_46467_() {
        return gameTime;
    }

    /** getDayTime. */
    public long m_46468_() {
        return dayTime;
    }

    /** Glue: one tick passes: game and day time +1; the weather's timers run down and it changes when they end. */
    public void tickTime() {
        gameTime++;
        dayTime++;
        if (raining) {
            if (rainTime > 0 && --rainTime == 0) {
                raining = false;
                thundering = false;
            }
        } else if (clearWeatherTime > 0) {
            clearWeatherTime--;
        }
    }

    /** isRaining. */
    public boolean m_46471_() {
        return raining;
    }

    /** isThundering. */
    public boolean m_46470_() {
        return raining && thundering;
    }

    /** Glue: sets the weather: clear for clearTime ticks, or rain (and thunder) for rainTime ticks (0 = no end). */
    protected void setWeather(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = rainTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    // ---- sound ----

    /** playSound: what the players hear, printed as "[sound] id at x y z". */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println(String.format(Locale.ROOT, "[sound] %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
}
