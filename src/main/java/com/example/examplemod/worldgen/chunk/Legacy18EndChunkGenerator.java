/*
 * Fills each chunk with End-style terrain computed from the stored seed and the distance of the
 * chunk's centre to the origin. Chunks whose centre lies within 120 blocks use a gentle
 * sine/cosine height, chunks out to 1000 blocks get patchy outer-island heights, and anything
 * farther stays empty. When a server is running, an UncannyGenerationManager supplies chances for
 * stray blocks, inverted heights, obsidian points and vertical shafts. All of those rolls come
 * from one per-chunk Random, drawn in a fixed order. The height query repeats the same distance
 * test, so it agrees with the generated heights wherever none of those chance-based changes apply.
 */
package com.example.examplemod.worldgen.chunk;

import com.example.examplemod.worldgen.UncannyGenerationManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Legacy 1.8 End Dimension Chunk Generator
 */
public class Legacy18EndChunkGenerator extends ChunkGenerator {
    
    /**
     * Stores the biome source and the seed, and rebuilds the generator through the two-argument
     * constructor in that same order.
     */
    public static final Codec<Legacy18EndChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> 
        instance.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(generator -> generator.f_62137_),
            Codec.LONG.fieldOf("seed").forGetter(generator -> generator.seed)
        ).apply(instance, Legacy18EndChunkGenerator::new)
    );
    
    private final long seed;
    private static final BlockState END_STONE = Blocks.f_50259_.m_49966_();
    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState VOID_AIR = Blocks.f_50626_.m_49966_();
    private static final BlockState OBSIDIAN = Blocks.f_50080_.m_49966_();
    
    public Legacy18EndChunkGenerator(BiomeSource biomeSource, long seed) {
        super(biomeSource);
        this.seed = seed;
    }
    
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
    
    @Override
    public void m_213679_(WorldGenRegion region, long seed, net.minecraft.world.level.levelgen.RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
        // No carving in legacy generator
    }
    
    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, net.minecraft.world.level.levelgen.RandomState random, ChunkAccess chunk) {
        // No surface building in legacy generator
    }
    
    @Override
    public void m_6929_(WorldGenRegion region) {
        // No feature placement in legacy generator
    }
    
    @Override
    public int m_6331_() {
        // Matches the 256 rows that each column loop in generateTerrain fills.
        return 256;
    }
    
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, net.minecraft.world.level.levelgen.RandomState random, StructureManager structureManager, ChunkAccess chunk) {
        // Generation runs on the supplied executor, and the future completes with the same chunk
        // object it was given, now filled.
        return CompletableFuture.supplyAsync(() -> {
            this.generateTerrain(chunk, random);
            return chunk;
        }, executor);
    }
    
    private void generateTerrain(ChunkAccess chunk, net.minecraft.world.level.levelgen.RandomState randomState) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Mixing the seed with a value taken from the chunk's position gives each chunk its own
        // repeatable sequence. Reordering any nextDouble or nextInt call below changes every later
        // roll in that chunk.
        Random random = new Random(seed ^ chunk.m_7697_().m_45588_());
        UncannyGenerationManager uncannyManager = null;
        
        // Get uncanny manager if possible
        try {
            // If no server is available or the lookup throws, uncannyManager stays null. Every
            // uncanny step is then skipped, and the chunk depends only on the seed and its
            // position.
            if (ServerLifecycleHooks.getCurrentServer() != null) {
                net.minecraft.world.level.Level level = ServerLifecycleHooks.getCurrentServer().m_129783_();
                if (level instanceof ServerLevel) {
                    uncannyManager = UncannyGenerationManager.get((ServerLevel) level);
                }
            }
        } catch (Exception e) {
            // Fallback without uncanny manager
        }
        
        // Legacy End generation: Main island at center, outer islands
        int centerX = chunk.m_7697_().m_45604_() + 8;
        int centerZ = chunk.m_7697_().m_45605_() + 8;
        // The test uses the chunk centre, so all 256 columns take the same branch. For example,
        // centerX 72 and centerZ 96 give exactly 120, which is not below 120, so that chunk counts
        // as outer.
        double distance = Math.sqrt((double) centerX * centerX + (double) centerZ * centerZ);
        
        // Main End island (within 120 blocks of center)
        boolean isMainIsland = distance < 120;
        
        // Random uncanny features
        boolean spawnWatcherStructure = uncannyManager != null && 
            random.nextDouble() < uncannyManager.getWatcherStructureChance();
        // These rolls happen once per chunk, so a chunk is either inverted or not as a whole. The
        // watcher roll is always drawn before the inversion roll.
        boolean invertTerrain = uncannyManager != null && 
            random.nextDouble() < uncannyManager.getInvertedTerrainChance();
        
        // Generate height map
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunk.m_7697_().m_45604_() + x;
                int worldZ = chunk.m_7697_().m_45605_() + z;
                
                // Generate island height based on distance and noise
                int baseHeight;
                if (isMainIsland) {
                    baseHeight = generateMainIslandHeight(worldX, worldZ);
                } else if (distance < 1000) {
                    // This Random is seeded from the world column alone, which is how m_214096_
                    // can reproduce the same outer height for the same column.
                    baseHeight = generateOuterIslandHeight(worldX, worldZ, new Random(seed ^ (worldX * 341873128712L + worldZ * 132897987541L)));
                } else {
                    baseHeight = -1; // Void
                }
                
                // Apply wrongness
                if (invertTerrain && !isMainIsland) {
                    // A height of 70 becomes 58. A void column at -1 becomes 129, so inversion
                    // turns outer void into land.
                    baseHeight = 128 - baseHeight;
                }
                
                // Build column
                for (int y = 0; y < 256; y++) {
                    pos.m_122178_(x, y, z);
                    
                    // The bound is inclusive, so a height of 64 fills 65 blocks from y 0 to 64. A
                    // negative height fills nothing.
                    if (baseHeight >= 0 && y <= baseHeight) {
                        // Block layer
                        chunk.m_6978_(pos, END_STONE, false);
                        
                        // Uncanny wrong blocks
                        if (uncannyManager != null && y > 0 && y < baseHeight) {
                            // Only strictly interior layers are eligible, so the bottom and top
                            // blocks stay END_STONE. Each eligible block consumes one draw.
                            if (random.nextDouble() < uncannyManager.getWrongBlockChance()) {
                                chunk.m_6978_(pos, getWrongBlock(random), false);
                            }
                        }
                    } else if (y < 64) {
                        // Void layer
                        chunk.m_6978_(pos, VOID_AIR, false);
                    } else {
                        chunk.m_6978_(pos, AIR, false);
                    }
                }
            }
        }
        
        // Spawn Watcher structures in the void
        if (spawnWatcherStructure && !isMainIsland) {
            for (int i = 0; i < 3; i++) {
                int x = random.nextInt(16);
                int z = random.nextInt(16);
                // Heights range from 60 to 139. Later placements may land on earlier ones or
                // overwrite terrain blocks.
                int y = 60 + random.nextInt(80); // Float in the void
                
                pos.m_122178_(x, y, z);
                chunk.m_6978_(pos, OBSIDIAN, false);
            }
        }
        
        // Create uncanny caves (holes in the void)
        if (uncannyManager != null && random.nextDouble() < uncannyManager.getArtificialCaveChance() && !isMainIsland) {
            int caveX = random.nextInt(16);
            int caveZ = random.nextInt(16);
            
            // Create a vertical cave shaft
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    int x = caveX + dx;
                    int z = caveZ + dz;
                    // The 5x5 shaft is clipped to the chunk. A centre at 0 keeps only dx 0 to 2,
                    // so a 3-wide slice remains. It clears y 0 to 99, including any terrain there.
                    if (x >= 0 && x < 16 && z >= 0 && z < 16) {
                        for (int y = 0; y < 100; y++) {
                            pos.m_122178_(x, y, z);
                            chunk.m_6978_(pos, VOID_AIR, false);
                        }
                    }
                }
            }
        }
    }
    
    private int generateMainIslandHeight(int x, int z) {
        // Main central island with noise
        double distance = Math.sqrt(x * x + z * z);
        // Beyond 100 blocks the height drops by 2 per block. At 110 it is 44, and past 132 it goes
        // negative, which generateTerrain treats as an empty column.
        if (distance > 100) {
            return (int)(64 - (distance - 100) * 2);
        }
        
        // Simple noise based height
        double scale = 0.02;
        // Masking to 16 bits keeps the offset below about 0.66 blocks.
        double xOffset = (seed & 0xFFFF) * 0.00001;
        double zOffset = (seed & 0xFFFF) * 0.00001;
        
        double noise = Math.sin((x + xOffset) * scale) * Math.cos((z + zOffset) * scale);
        int baseHeight = 64;
        int variation = 3;
        
        // Noise lies in [-1, 1], and the int cast truncates toward zero, so heights run from 61 to
        // 67.
        return baseHeight + (int)(noise * variation);
    }
    
    private int generateOuterIslandHeight(int x, int z, Random random) {
        // Outer islands with more chaos
        double scale1 = 0.01;
        double scale2 = 0.03;
        
        double xOffset1 = (seed & 0xFFFF) * 0.00001;
        double zOffset1 = (seed & 0xFFFF) * 0.00001;
        double xOffset2 = ((seed >> 16) & 0xFFFF) * 0.00001;
        double zOffset2 = ((seed >> 16) & 0xFFFF) * 0.00001;
        
        double noise1 = Math.sin((x + xOffset1) * scale1) * Math.cos((z + zOffset1) * scale1);
        double noise2 = Math.sin((x + xOffset2) * scale2) * Math.cos((z + zOffset2) * scale2);
        
        double combined = noise1 + noise2;
        
        // Not every outer position has land
        if (noise1 < -0.3 || combined < 0) {
            return -1;
        }
        
        // Variable heights for outer islands
        int baseHeight = 40 + random.nextInt(40);
        // With noise1 in [-0.3, 1] the variation is 7 to 20, so land heights span 47 to 99. For
        // example, noise1 0.5 gives 15.
        int variation = (int)((noise1 + 1) * 10);
        
        return baseHeight + variation;
    }
    
    private BlockState getWrongBlock(Random random) {
        // Blocks that shouldn't be in the End
        BlockState[] wrongBlocks = {
            Blocks.f_50069_.m_49966_(),
            Blocks.f_50134_.m_49966_(),
            Blocks.f_50080_.m_49966_(),
            Blocks.f_50062_.m_49966_(),
            Blocks.f_50493_.m_49966_(),
            Blocks.f_50752_.m_49966_(),
            Blocks.f_50141_.m_49966_(),
            Blocks.f_50492_.m_49966_()
        };
        
        // Picks uniformly among the eight states, using one draw from the chunk's Random.
        return wrongBlocks[random.nextInt(wrongBlocks.length)];
    }
    
    @Override
    public int m_6337_() {
        return 0;
    }
    
    @Override
    public int m_142062_() {
        return 0;
    }
    
    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor levelHeightAccessor, net.minecraft.world.level.levelgen.RandomState randomState) {
        // Uses the same column seed as the outer-island call in generateTerrain, so the same
        // column gets the same outer-island height in both places.
        Random random = new Random(seed ^ (x * 341873128712L + z * 132897987541L));
        // Estimate surface height
        int centerX = (x & ~15) + 8;
        int centerZ = (z & ~15) + 8;
        double distance = Math.sqrt((double) centerX * centerX + (double) centerZ * centerZ);
        // Returns heights before any inversion, stray blocks, obsidian or shafts, since those
        // depend on the per-chunk Random in generateTerrain.
        if (distance < 120) {
            return generateMainIslandHeight(x, z);
        } else if (distance < 1000) {
            return generateOuterIslandHeight(x, z, random);
        } else {
            return -1; // Void
        }
    }
    
    @Override
    public net.minecraft.world.level.NoiseColumn m_214184_(int x, int z, LevelHeightAccessor levelHeightAccessor, net.minecraft.world.level.levelgen.RandomState randomState) {
        // Always returns an empty column starting at 0, whatever coordinates are asked for.
        return new net.minecraft.world.level.NoiseColumn(0, new BlockState[0]);
    }
    
    @Override
    public void m_213600_(List<String> list, net.minecraft.world.level.levelgen.RandomState randomState, BlockPos blockPos) {
        // Adds two fixed lines to the supplied list, the second showing the stored seed.
        list.add("The void watches back...");
        list.add("End Seed: " + seed);
    }
}
