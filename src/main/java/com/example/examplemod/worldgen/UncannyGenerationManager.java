package com.example.examplemod.worldgen;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Tracks how many chunks have been generated and derives a level from 0 to 5 from that count. Both
 * values are written to and read from the same two tag keys.
 */
public class UncannyGenerationManager extends SavedData {
    private long chunksGenerated = 0;
    private int uncannyLevel = 0; // 0-5, increases with chunks generated

    // Thresholds for uncanny level progression
    private static final long[] UNCANNY_THRESHOLDS = {
        0,      // Level 0: Normal
        100,    // Level 1: Slight wrongness
        500,    // Level 2: Noticeable abnormalities
        1500,   // Level 3: Reality bleeding
        3000,   // Level 4: Time and space breaking
        5000    // Level 5: Full eldritch horror
    };

    public UncannyGenerationManager() {
        super();
    }

    /**
     * The saved level is restored as stored, not recomputed from the count, so it only catches up
     * on the next onChunkGenerated call. The key names here must match the ones written in
     * m_7176_.
     */
    public UncannyGenerationManager(CompoundTag tag) {
        this();
        chunksGenerated = tag.m_128454_("ChunksGenerated");
        uncannyLevel = tag.m_128451_("UncannyLevel");
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("ChunksGenerated", chunksGenerated);
        tag.m_128405_("UncannyLevel", uncannyLevel);
        return tag;
    }

    /**
     * Register a newly generated chunk
     */
    public void onChunkGenerated() {
        // The count is incremented before the update so the chunk that reaches a threshold already
        // counts. The 100th chunk moves the level from 0 to 1.
        chunksGenerated++;
        updateUncannyLevel();
        m_77762_();
    }

    /**
     * Update uncanny level based on chunks generated
     */
    private void updateUncannyLevel() {
        // Scans from the highest threshold down, so the first match is the largest threshold not
        // above the count: 1499 gives level 2 and 1500 gives level 3. Thresholds must stay
        // ascending, and the array index is the level. A seventh threshold would yield level 6,
        // which every getter maps to its default of 0. If no threshold matches, as with a negative
        // loaded count, the level is left unchanged.
        for (int i = UNCANNY_THRESHOLDS.length - 1; i >= 0; i--) {
            if (chunksGenerated >= UNCANNY_THRESHOLDS[i]) {
                uncannyLevel = i;
                break;
            }
        }
    }

    /**
     * Get current uncanny level (0-5)
     */
    public int getUncannyLevel() {
        return uncannyLevel;
    }

    /**
     * Get total chunks generated
     */
    public long getChunksGenerated() {
        return chunksGenerated;
    }

    /**
     * Get floating terrain generation chance (0.0-1.0)
     */
    public double getFloatingTerrainChance() {
        // A level outside 0-5, such as an odd saved value, falls to the default and turns the
        // effect off. The other getters follow the same pattern, and none of their values decrease
        // as the level rises.
        return switch (uncannyLevel) {
            case 0 -> 0.0;      // 0% - Normal
            case 1 -> 0.02;     // 2% - Very rare
            case 2 -> 0.05;     // 5% - Rare
            case 3 -> 0.10;     // 10% - Uncommon
            case 4 -> 0.15;     // 15% - Sometimes
            case 5 -> 0.25;     // 25% - Common
            default -> 0.0;
        };
    }

    /**
     * Get wrong block generation chance (0.0-1.0)
     */
    public double getWrongBlockChance() {
        return switch (uncannyLevel) {
            case 0 -> 0.0;      // 0% - Normal
            case 1 -> 0.001;    // 0.1% - Very rare
            case 2 -> 0.003;    // 0.3% - Rare
            case 3 -> 0.008;    // 0.8% - Uncommon
            case 4 -> 0.015;    // 1.5% - Sometimes
            case 5 -> 0.030;    // 3% - Common
            default -> 0.0;
        };
    }

    /**
     * Get artificial cave generation chance (0.0-1.0)
     */
    public double getArtificialCaveChance() {
        return switch (uncannyLevel) {
            case 0 -> 0.0;      // 0% - Normal
            case 1 -> 0.0;      // 0% - Not yet
            case 2 -> 0.01;     // 1% - Very rare
            case 3 -> 0.03;     // 3% - Rare
            case 4 -> 0.06;     // 6% - Uncommon
            case 5 -> 0.10;     // 10% - Sometimes
            default -> 0.0;
        };
    }

    /**
     * Get mirror chunk generation chance (0.0-1.0)
     */
    public double getMirrorChunkChance() {
        return switch (uncannyLevel) {
            case 0 -> 0.0;      // 0% - Normal
            case 1 -> 0.0;      // 0% - Not yet
            case 2 -> 0.0;      // 0% - Not yet
            case 3 -> 0.01;     // 1% - Very rare
            case 4 -> 0.03;     // 3% - Rare
            case 5 -> 0.05;     // 5% - Uncommon
            default -> 0.0;
        };
    }

    /**
     * Get watcher structure generation chance (0.0-1.0)
     */
    public double getWatcherStructureChance() {
        return switch (uncannyLevel) {
            case 0 -> 0.0;      // 0% - Normal
            case 1 -> 0.005;    // 0.5% - Very rare
            case 2 -> 0.01;     // 1% - Rare
            case 3 -> 0.02;     // 2% - Uncommon
            case 4 -> 0.04;     // 4% - Sometimes
            case 5 -> 0.08;     // 8% - Common
            default -> 0.0;
        };
    }

    /**
     * Get maximum floating terrain Y offset
     */
    public int getMaxFloatingOffset() {
        return switch (uncannyLevel) {
            case 0 -> 0;        // No floating
            case 1 -> 1;        // +1 block
            case 2 -> 2;        // +2 blocks
            case 3 -> 3;        // +3 blocks
            case 4 -> 5;        // +5 blocks
            case 5 -> 8;        // +8 blocks
            default -> 0;
        };
    }

    /**
     * Get inverted terrain chance (total corruption) (0.0-1.0)
     */
    public double getInvertedTerrainChance() {
        return switch (uncannyLevel) {
            case 0 -> 0.0;      // 0% - Normal
            case 1 -> 0.0;      // 0% - Not yet
            case 2 -> 0.0;      // 0% - Not yet
            case 3 -> 0.0;      // 0% - Not yet
            case 4 -> 0.005;    // 0.5% - Very rare
            case 5 -> 0.010;    // 1% - Rare
            default -> 0.0;
        };
    }

    public static UncannyGenerationManager get(ServerLevel level) {
        DimensionDataStorage storage = level.m_8895_();
        return storage.m_164861_(
            UncannyGenerationManager::new,
            UncannyGenerationManager::new,
            "uncanny_generation"
        );
    }
}
