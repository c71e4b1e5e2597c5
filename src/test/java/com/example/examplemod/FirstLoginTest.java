package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job 4: the first login gives the Day 1 book and builds the Day 5 pillar, the shelter and the mine, once. */
class FirstLoginTest {
    private final Game game = new Game();

    @Test
    void theFirstLoginGivesDay1AndBuildsTheFirstPlaces() {
        assertTrue(game.play("login", "inv").contains("inventory 0: 1 written_book \"Day 1\""));

        // Day 5: a chest on three dirt blocks at (120, surface, -49)
        int y = Story.find(game, "minecraft:chest", 120, -49);
        for (int below = 1; below <= 3; below++) {
            assertTrue(game.play("block 120 " + (y - below) + " -49").contains("minecraft:dirt"));
        }
        assertTrue(game.play("open 120 " + y + " -49").contains("slot 0: 1 written_book \"Day 5\""));

        // The shelter at (393, 39): roofed with planks, its chest holding Day 12
        assertTrue(game.play("top 393 39").contains("minecraft:oak_planks"));
        int shelter = Story.find(game, "minecraft:chest", 396, 42);
        assertTrue(game.play("open 396 " + shelter + " 42").contains("slot 3: 1 written_book \"Day 12\""));

        // The mine's room: its chest, and Day 23 in the frame on the east wall (knocked out by a hit)
        int room = Story.find(game, "minecraft:chest", 438, -192);
        String hit = game.play("tp 435.5 " + room + " -192.5", "look -90 -14", "attack", "inv");
        assertTrue(hit.contains("hit item_frame") && hit.contains("written_book \"Day 23\""), hit);
        // The mine's entrance frames its two-wide stairs: torches on the pillars, a plank lintel across
        int lintel = Story.find(game, "minecraft:torch", 391, -196) + 1;
        String frame = game.play("block 391 " + lintel + " -195", "block 391 " + lintel + " -194", "block 391 " + lintel + " -193");
        assertEquals(2, frame.split("minecraft:oak_planks", -1).length - 1, frame);

        // Only once per player: coming back builds and gives nothing more
        String again = game.play("logout", "login", "inv");
        assertEquals(1, again.split("\"Day 1\"", -1).length - 1, again);
        assertEquals(y, Story.find(game, "minecraft:chest", 120, -49));
    }
}
