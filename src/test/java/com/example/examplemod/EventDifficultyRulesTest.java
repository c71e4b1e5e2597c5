package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.event.EventDifficultyManager;
import com.example.examplemod.event.EventDifficultyManager.EventType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.Test;

/** Issue 8: the scares' difficulty: its level from playtime, and the interval and chance it gives by day, night and rain. */
class EventDifficultyRulesTest {
    private static final long[] THRESHOLDS = {0, 3600, 9000, 18000, 30000, 48000, 72000, 108000, 144000, 216000};

    @Test
    void levelIntervalAndChanceFollowPlaytimeNightAndRain() {
        Game game = new Game();
        ServerLevel overworld = game.example.server.m_129783_();
        EventDifficultyManager manager = EventDifficultyManager.get(overworld);
        EventType fov = EventType.FovZoomEvent;

        // Level 0 by day: the base interval (+-15%) and the base chance
        assertEquals(0, manager.getDifficultyLevel());
        assertEquals(0.18 * 1.05, manager.getSpawnChance(fov), 1e-9);
        assertIntervals(manager, fov, 1.0, 1.0);

        // Rain counts as night: checks 1.15 times as often, chance 1.2 times as high
        overworld.m_8606_(0, 0, true, false);
        assertEquals(0.18 * 1.2 * 1.05, manager.getSpawnChance(fov), 1e-9);
        assertIntervals(manager, fov, 1.0, 1.15);
        overworld.m_8606_(0, 0, false, false);

        // Each server tick counts once as playtime and marks the data to save
        game.play("tick 3599");
        assertEquals(3599, manager.getTotalPlaytime());
        assertEquals(0, manager.getDifficultyLevel());
        game.play("tick 1");
        assertEquals(1, manager.getDifficultyLevel());
        game.play("tick 8400");
        assertTrue(manager.isDirty());
        assertEquals(12000, manager.m_7176_(new CompoundTag()).m_128454_("TotalPlaytime"));

        // Tick 12000 is night: level 2 and the night multipliers
        assertEquals(2, manager.getDifficultyLevel());
        assertEquals(0.18 * 1.45 * 1.2 * 1.05, manager.getSpawnChance(fov), 1e-9);
        assertIntervals(manager, fov, 0.933, 1.4 * 1.15);

        // Each later threshold raises the level by one, exactly at its tick
        for (int level = 3; level < THRESHOLDS.length; level++) {
            while (manager.getTotalPlaytime() < THRESHOLDS[level] - 1) manager.tick();
            assertEquals(level - 1, manager.getDifficultyLevel());
            manager.tick();
            assertEquals(level, manager.getDifficultyLevel());
        }

        // Level 9 at night: checks far more often, chances capped at each scare's maximum
        assertIntervals(manager, fov, 0.667, 3.5 * 1.15);
        assertEquals(0.70, manager.getSpawnChance(fov), 1e-9);
        assertEquals(0.65, manager.getSpawnChance(EventType.BedrockFlashEvent), 1e-9);
        assertEquals(0.75, manager.getSpawnChance(EventType.CrosshairVanishEvent), 1e-9);
    }

    /** Every interval drawn lies within the scaled base +-15%, divided by the multiplier. */
    private static void assertIntervals(EventDifficultyManager manager, EventType type, double scale, double multiplier) {
        int scaled = (int) (type.getBaseInterval() * scale);
        int variation = (int) (scaled * 0.15);
        int low = (int) ((scaled - variation) / multiplier);
        int high = (int) ((scaled + variation) / multiplier);
        for (int i = 0; i < 200; i++) {
            int interval = manager.getCheckInterval(type);
            assertTrue(interval >= low && interval <= high, interval + " not in " + low + ".." + high);
        }
    }
}
