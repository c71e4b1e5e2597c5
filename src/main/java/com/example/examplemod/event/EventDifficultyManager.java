/*
 * Tracks a per-dimension difficulty that rises with counted ticks and turns it into wait times and
 * odds for the events listed in EventType. Each call to tick adds one tick of playtime and
 * recomputes the level as an index into the threshold table. The tag constructor and m_7176_ read
 * and write both values. Callers get an instance through get, which also records the level that
 * isNight later checks. They then ask getCheckInterval and getSpawnChance, whose per-level
 * multipliers shorten waits and raise chances, with a further boost at night.
 */
package com.example.examplemod.event;

import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class EventDifficultyManager extends SavedData {
    /**
     * Shared by the jitter in getCheckInterval and by the EventType constants, whose base
     * intervals are drawn once when the enum is initialised and then stay fixed for the run.
     */
    private static final Random RANDOM = new Random();

    private long totalPlaytime = 0;
    private int difficultyLevel = 0;
    /**
     * Static and overwritten by every call to get, so isNight checks whichever level was passed
     * most recently, not the dimension this instance belongs to; it is null until get is first
     * called.
     */
    private static ServerLevel currentLevel = null;

    // Playtime (in ticks) at which each difficulty level begins; the index is the level
    private static final long[] DifficultyThresholds = {
        0,
        3600,
        9000,
        18000,
        30000,
        48000,
        72000,
        108000,
        144000,
        216000
    };

    public EventDifficultyManager() {}

    public EventDifficultyManager(CompoundTag tag) {
        this.totalPlaytime = tag.m_128454_("TotalPlaytime");
        this.difficultyLevel = tag.m_128451_("DifficultyLevel");
    }

    /**
     * Writes the same two keys the tag constructor reads, so these values come back on the next
     * construction from that tag.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("TotalPlaytime", totalPlaytime);
        tag.m_128405_("DifficultyLevel", difficultyLevel);
        return tag;
    }

    public void tick() {
        totalPlaytime++;
        updateDifficultyLevel();
        this.m_77762_();
    }

    private void updateDifficultyLevel() {
        // Scans from the highest threshold down and stops at the first one reached, giving the
        // largest index whose threshold is at most the playtime; 20000 ticks passes 18000 at index
        // 3 but not 30000, so the level becomes 3.
        for (int i = DifficultyThresholds.length - 1; i >= 0; i--) {
            if (totalPlaytime >= DifficultyThresholds[i]) {
                difficultyLevel = i;
                break;
            }
        }
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public long getTotalPlaytime() {
        return totalPlaytime;
    }

    // Rain counts as night too
    private static boolean isNight() {
        if (currentLevel == null) {
            return false;
        }
        long timeOfDay = currentLevel.m_46468_() % 24000L;
        return timeOfDay >= 12000L || currentLevel.m_46471_();
    }

    public int getCheckInterval(EventType eventType) {
        int baseInterval = eventType.getBaseInterval();
        // A zero base interval returns 0 at once, before scaling, jitter or the minimum of 20
        // apply.
        if (baseInterval == 0) {
            return 0;
        }

        double difficultyScale = getDynamicIntervalScale();
        int scaledBase = (int) (baseInterval * difficultyScale);
        int variation = (int) (scaledBase * 0.15);
        // Jitters by up to 15 percent either way; the nextInt bound is at least 1, so it holds
        // even when variation rounds to 0.
        int randomized = scaledBase + (RANDOM.nextInt((variation * 2) + 1) - variation);
        // Example: base 4000 at level 3 by day scales to 3600, jitters within 3060 to 4140, and an
        // unjittered 3600 divided by 1.7 gives 2117 after the cast; results never fall below 20.
        return (int) Math.max(20, randomized / getIntervalMultiplier());
    }

    private double getDynamicIntervalScale() {
        return switch (difficultyLevel) {
            case 0 -> 1.0;
            case 1 -> 0.967;
            case 2 -> 0.933;
            case 3 -> 0.900;
            case 4 -> 0.867;
            case 5 -> 0.833;
            case 6 -> 0.800;
            case 7 -> 0.767;
            case 8 -> 0.733;
            case 9 -> 0.667;
            // Levels outside 0 to 9, such as a value read from a tag, fall back to no scaling; the
            // other two tables do the same.
            default -> 1.0;
        };
    }

    public double getSpawnChance(EventType eventType) {
        double chance = eventType.getBaseChance() * getChanceMultiplier();
        chance *= 1.05;
        // The 0.05 floor is applied before the per-type cap, so the cap wins if it is lower.
        // Example: FovZoomEvent at level 9 by night gives 0.18 × 4.6 × 1.2 × 1.05, about 1.04,
        // capped to 0.70.
        chance = Math.max(chance, 0.05);
        return Math.min(eventType.getMaxChance(), chance);
    }

    private double getIntervalMultiplier() {
        double base = switch (difficultyLevel) {
            case 0 -> 1.0;
            case 1 -> 1.2;
            case 2 -> 1.4;
            case 3 -> 1.7;
            case 4 -> 2.0;
            case 5 -> 2.3;
            case 6 -> 2.6;
            case 7 -> 2.9;
            case 8 -> 3.2;
            case 9 -> 3.5;
            default -> 1.0;
        };
        // Night enlarges the divisor and so shortens waits further; at level 9 by night waits are
        // divided by about 4.03.
        return isNight() ? base * 1.15 : base;
    }

    private double getChanceMultiplier() {
        double base = switch (difficultyLevel) {
            case 0 -> 1.0;
            case 1 -> 1.2;
            case 2 -> 1.45;
            case 3 -> 1.75;
            case 4 -> 2.1;
            case 5 -> 2.5;
            case 6 -> 2.95;
            case 7 -> 3.45;
            case 8 -> 4.0;
            case 9 -> 4.6;
            default -> 1.0;
        };
        return isNight() ? base * 1.2 : base;
    }

    // Data is kept in the overworld's storage, keyed per dimension
    public static EventDifficultyManager get(ServerLevel level) {
        currentLevel = level;
        // Colons and slashes become underscores, so an id written a:b/c yields
        // event_difficulty_a_b_c and each dimension gets its own record.
        String dataName = "event_difficulty_" + level.m_46472_().m_135782_().toString().replace(':', '_').replace('/', '_');
        return level.m_7654_().m_129783_().m_8895_().m_164861_(
            EventDifficultyManager::new,
            EventDifficultyManager::new,
            dataName
        );
    }

    /**
     * Each constant holds a base interval in ticks, a base chance and the ceiling used by
     * getSpawnChance; the random extra puts FovZoomEvent's interval between 3200 and 4399.
     */
    public enum EventType {
        FovZoomEvent(3200 + RANDOM.nextInt(1200), 0.18, 0.70),
        CrosshairVanishEvent(2800 + RANDOM.nextInt(1000), 0.20, 0.75),
        BedrockFlashEvent(3600 + RANDOM.nextInt(1400), 0.16, 0.65),
        CameraTiltEvent(3000 + RANDOM.nextInt(1200), 0.18, 0.72);

        private final int baseInterval;
        private final double baseChance;
        private final double maxChance;

        EventType(int baseInterval, double baseChance, double maxChance) {
            this.baseInterval = baseInterval;
            this.baseChance = baseChance;
            this.maxChance = maxChance;
        }

        public int getBaseInterval() {
            return baseInterval;
        }

        public double getBaseChance() {
            return baseChance;
        }

        public double getMaxChance() {
            return maxChance;
        }
    }
}
