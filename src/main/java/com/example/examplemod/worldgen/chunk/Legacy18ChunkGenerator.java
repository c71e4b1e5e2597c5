package com.example.examplemod.worldgen.chunk;

import com.example.examplemod.worldgen.UncannyGenerationManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * Legacy 1.8 Overworld Chunk Generator
 * Noise terrain around sea level, grass and dirt (or sand) over stone, water up to sea level
 */
public class Legacy18ChunkGenerator extends ChunkGenerator {

    public static final Codec<Legacy18ChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_),
            Codec.LONG.fieldOf("seed").forGetter(generator -> generator.seed)
        ).apply(instance, Legacy18ChunkGenerator::new)
    );

    private static final int SEA_LEVEL = 63;
    private final long seed;
    private static final BlockState STONE = Blocks.f_50069_.m_49966_();
    private static final BlockState DIRT = Blocks.f_50493_.m_49966_();
    private static final BlockState GRASS_BLOCK = Blocks.f_50440_.m_49966_();
    private static final BlockState SAND = Blocks.f_49992_.m_49966_();
    private static final BlockState RED_SAND = Blocks.f_49993_.m_49966_();
    private static final BlockState WATER = Blocks.f_49990_.m_49966_();
    private static final BlockState BEDROCK = Blocks.f_50752_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState OBSIDIAN = Blocks.f_50080_.m_49966_();

    public Legacy18ChunkGenerator(BiomeSource biomeSource, long seed) {
        super(biomeSource);
        this.seed = seed;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public void m_213679_(WorldGenRegion region, long carverSeed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        if (step != GenerationStep.Carving.AIR) return;
        Random random = new Random(seed ^ chunk.m_7697_().m_45588_() ^ 0x5DEECE66DL);
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        // 1.8-style worm caves, carved like the nether's
        for (int attempt = 0; attempt < 4; attempt++) {
            double x = chunk.m_7697_().m_45604_() + random.nextDouble() * 16.0;
            double y = 8.0 + random.nextDouble() * 48.0;
            double z = chunk.m_7697_().m_45605_() + random.nextDouble() * 16.0;
            float yaw = random.nextFloat() * 3.1415927F * 2.0F;
            float pitch = (random.nextFloat() - 0.5F) / 4.0F;
            float width = 1.0F + random.nextFloat() * 2.0F;
            for (int node = 0; node < 40; node++) {
                x += Math.cos(yaw) * Math.cos(pitch);
                y += Math.sin(pitch);
                z += Math.sin(yaw) * Math.cos(pitch);
                yaw += (random.nextFloat() - random.nextFloat()) * 0.5F;
                pitch = pitch * 0.7F + (random.nextFloat() - random.nextFloat()) * 0.3F;
                carveCaveSphere(chunk, x, y, z, width, mutable);
            }
        }

        // Uncanny: perfectly straight tunnels
        UncannyGenerationManager uncanny = getUncanny(region);
        if (uncanny != null && random.nextDouble() < uncanny.getArtificialCaveChance()) {
            int tunnelY = 20 + random.nextInt(30);
            int tunnelZ = 2 + random.nextInt(12);
            for (int x = 0; x < 16; x++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        mutable.m_122178_(x, tunnelY + dy, tunnelZ + dz);
                        chunk.m_6978_(mutable, AIR, false);
                    }
                }
            }
        }
    }

    private void carveCaveSphere(ChunkAccess chunk, double x, double y, double z, double radius, BlockPos.MutableBlockPos mutable) {
        int minX = chunk.m_7697_().m_45604_();
        int minZ = chunk.m_7697_().m_45605_();
        for (int bx = Math.max(0, (int) (x - radius) - minX - 1); bx < Math.min(16, (int) (x + radius) - minX + 2); bx++) {
            for (int bz = Math.max(0, (int) (z - radius) - minZ - 1); bz < Math.min(16, (int) (z + radius) - minZ + 2); bz++) {
                for (int by = Math.max(1, (int) (y - radius) - 1); by < Math.min(SEA_LEVEL + 40, (int) (y + radius) + 2); by++) {
                    double dx = (bx + minX + 0.5 - x) / radius;
                    double dy = (by + 0.5 - y) / radius;
                    double dz = (bz + minZ + 0.5 - z) / radius;
                    if (dx * dx + dy * dy + dz * dz >= 1.0) continue;
                    mutable.m_122178_(bx, by + 1, bz);
                    if (chunk.m_8055_(mutable).m_60713_(Blocks.f_49990_)) continue; // keep the sea floor whole
                    mutable.m_122178_(bx, by, bz);
                    BlockState state = chunk.m_8055_(mutable);
                    if (state.m_60713_(Blocks.f_50069_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50440_)) {
                        chunk.m_6978_(mutable, AIR, false);
                    }
                }
            }
        }
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        Random random = new Random(seed ^ chunk.m_7697_().m_45588_());

        // Grass and dirt over the stone, or sand where the biome is sandy
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.m_7697_().m_45604_() + x;
                int worldZ = chunk.m_7697_().m_45605_() + z;
                int height = getTerrainHeight(worldX, worldZ);
                Holder<Biome> biome = this.f_62137_.m_203407_(worldX >> 2, height >> 2, worldZ >> 2, randomState.m_224579_());
                boolean red = biome.m_203565_(Biomes.f_48159_) || biome.m_203565_(Biomes.f_186753_);
                boolean sandy = red || biome.m_203565_(Biomes.f_48203_) || biome.m_203565_(Biomes.f_48217_);
                for (int y = height; y > height - 4 && y > 0; y--) {
                    mutable.m_122178_(x, y, z);
                    if (sandy) {
                        chunk.m_6978_(mutable, red ? RED_SAND : SAND, false);
                    } else {
                        chunk.m_6978_(mutable, y == height && height >= SEA_LEVEL - 1 ? GRASS_BLOCK : DIRT, false);
                    }
                }
            }
        }

        // Count the chunk and let the uncanny level shape it
        UncannyGenerationManager uncanny = getUncanny(region);
        if (uncanny == null) return;
        uncanny.onChunkGenerated();

        if (random.nextDouble() < uncanny.getMirrorChunkChance()) {
            // Mirror chunk: the east half is the west half reflected
            for (int x = 0; x < 8; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = 1; y < 128; y++) {
                        mutable.m_122178_(x, y, z);
                        BlockState state = chunk.m_8055_(mutable);
                        mutable.m_122178_(15 - x, y, z);
                        chunk.m_6978_(mutable, state, false);
                    }
                }
            }
        }

        if (random.nextDouble() < uncanny.getFloatingTerrainChance()) {
            // Floating terrain: the top of the land lifted, leaving a gap under it
            int offset = 1 + random.nextInt(Math.max(1, uncanny.getMaxFloatingOffset()));
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int height = getTerrainHeight(chunk.m_7697_().m_45604_() + x, chunk.m_7697_().m_45605_() + z);
                    if (height < SEA_LEVEL) continue;
                    for (int y = height; y > height - 4; y--) {
                        mutable.m_122178_(x, y, z);
                        BlockState state = chunk.m_8055_(mutable);
                        chunk.m_6978_(mutable, AIR, false);
                        mutable.m_122178_(x, y + offset, z);
                        chunk.m_6978_(mutable, state, false);
                    }
                }
            }
        }

        boolean invert = random.nextDouble() < uncanny.getInvertedTerrainChance();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int height = getTerrainHeight(chunk.m_7697_().m_45604_() + x, chunk.m_7697_().m_45605_() + z);
                for (int y = 5; y < height; y++) {
                    if (random.nextDouble() < uncanny.getWrongBlockChance()) {
                        mutable.m_122178_(x, y, z);
                        chunk.m_6978_(mutable, getWrongBlock(random), false);
                    }
                }
                if (invert && height >= SEA_LEVEL) {
                    // Inverted terrain: the land hangs upside down above itself
                    for (int y = 0; y < 4; y++) {
                        mutable.m_122178_(x, height - y, z);
                        BlockState state = chunk.m_8055_(mutable);
                        mutable.m_122178_(x, height + 12 + y, z);
                        chunk.m_6978_(mutable, state, false);
                    }
                }
            }
        }

        if (random.nextDouble() < uncanny.getWatcherStructureChance()) {
            // A lone obsidian pillar on the surface
            int x = random.nextInt(16);
            int z = random.nextInt(16);
            int top = Math.max(getTerrainHeight(chunk.m_7697_().m_45604_() + x, chunk.m_7697_().m_45605_() + z), SEA_LEVEL - 1);
            for (int y = top + 1; y <= top + 3; y++) {
                mutable.m_122178_(x, y, z);
                chunk.m_6978_(mutable, OBSIDIAN, false);
            }
        }
    }

    private UncannyGenerationManager getUncanny(WorldGenRegion region) {
        try {
            if (region.m_6018_() instanceof ServerLevel) {
                return UncannyGenerationManager.get(region.m_6018_());
            }
        } catch (Exception e) {
            // Ignore
        }
        return null;
    }

    private BlockState getWrongBlock(Random random) {
        BlockState[] wrongBlocks = {
            Blocks.f_50080_.m_49966_(),
            Blocks.f_50752_.m_49966_(),
            Blocks.f_50134_.m_49966_(),
            Blocks.f_50259_.m_49966_(),
            Blocks.f_50141_.m_49966_()
        };
        return wrongBlocks[random.nextInt(wrongBlocks.length)];
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
        // No mob spawning in legacy generator
    }

    @Override
    public int m_6331_() {
        return 256;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.supplyAsync(() -> {
            generateTerrain(chunk);
            return chunk;
        }, executor);
    }

    private void generateTerrain(ChunkAccess chunk) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                BlockState[] column = buildColumn(chunk.m_7697_().m_45604_() + x, chunk.m_7697_().m_45605_() + z);
                for (int y = 0; y < column.length; y++) {
                    if (column[y] != AIR) {
                        mutable.m_122178_(x, y, z);
                        chunk.m_6978_(mutable, column[y], false);
                    }
                }
            }
        }
    }

    /**
     * Bedrock floor, stone up to the terrain height, water up to sea level
     */
    private BlockState[] buildColumn(int x, int z) {
        int height = getTerrainHeight(x, z);
        Random random = new Random(seed ^ (x * 341873128712L + z * 132897987541L));
        BlockState[] column = new BlockState[Math.max(height, SEA_LEVEL) + 1];
        for (int y = 0; y < column.length; y++) {
            if (y == 0 || (y < 5 && random.nextInt(5) >= y)) {
                column[y] = BEDROCK;
            } else if (y <= height) {
                column[y] = STONE;
            } else {
                column[y] = y < SEA_LEVEL ? WATER : AIR;
            }
        }
        return column;
    }

    /**
     * Height of the land: four octaves of seeded value noise around sea level
     */
    private int getTerrainHeight(int x, int z) {
        double noise = 0.0;
        double amplitude = 1.0;
        double frequency = 1.0 / 128.0;
        double total = 0.0;
        for (int octave = 0; octave < 4; octave++) {
            noise += valueNoise(x * frequency, z * frequency, octave) * amplitude;
            total += amplitude;
            amplitude *= 0.5;
            frequency *= 2.0;
        }
        return SEA_LEVEL + 2 + (int) (noise / total * 28.0);
    }

    private double valueNoise(double x, double z, int octave) {
        int x0 = (int) Math.floor(x);
        int z0 = (int) Math.floor(z);
        double fx = x - x0;
        double fz = z - z0;
        fx = fx * fx * (3.0 - 2.0 * fx);
        fz = fz * fz * (3.0 - 2.0 * fz);
        double north = lattice(x0, z0, octave) + (lattice(x0 + 1, z0, octave) - lattice(x0, z0, octave)) * fx;
        double south = lattice(x0, z0 + 1, octave) + (lattice(x0 + 1, z0 + 1, octave) - lattice(x0, z0 + 1, octave)) * fx;
        return north + (south - north) * fz;
    }

    private double lattice(int x, int z, int octave) {
        long hash = seed + octave * 0x9E3779B97F4A7C15L + x * 341873128712L + z * 132897987541L;
        hash = (hash ^ (hash >>> 33)) * 0xFF51AFD7ED558CCDL;
        hash ^= hash >>> 33;
        return (hash & 0xFFFFFF) / 8388607.5 - 1.0;
    }

    @Override
    public int m_6337_() {
        return SEA_LEVEL;
    }

    @Override
    public int m_142062_() {
        return 0;
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return Math.max(getTerrainHeight(x, z), SEA_LEVEL - 1) + 1;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return new NoiseColumn(0, buildColumn(x, z));
    }

    @Override
    public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
        info.add("Legacy 1.8 terrain");
        info.add("Overworld Seed: " + seed);
    }
}
