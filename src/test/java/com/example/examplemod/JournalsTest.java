package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Job 5: each journal, read, builds the next place or gives the next memory, each only once. */
class JournalsTest {
    private final Game game = new Game();
    private final List<String> fetched = new ArrayList<>();

    /** Takes the book from the chest in column (x, z) and reads it; returns what the reading printed. */
    private String read(int x, int z, int slot, String title) {
        int y = Story.find(game, "minecraft:chest", x, z);
        String took = game.play("take " + x + " " + y + " " + z + " " + slot);
        assertTrue(took.contains("took 1 written_book \"" + title + "\""), took);
        fetched.add(x + " " + y + " " + z + " " + title);
        return game.play("use " + title, "tick 2");
    }

    private void assertBlock(String id, int x, int z) {
        Story.find(game, id, x, z);
    }

    @Test
    void theJournalsLeadFromDay12ToMemory6OnceEach() {
        game.play("login");
        read(396, 42, 3, "Day 12");
        int torch = Story.find(game, "minecraft:torch", 395, 35);
        assertFalse(game.play("block 395 " + (torch - 1) + " 35").contains("minecraft:air"), "the torch stands on the ground");

        int room = Story.find(game, "minecraft:chest", 438, -192);
        game.play("tp 435.5 " + room + " -192.5", "look -90 -14", "attack", "use Day 23");
        assertBlock("minecraft:cake[bites=3]", 395, 42);
        read(398, 40, 0, "Farm Coordinates");
        assertBlock("minecraft:wheat[age=7]", 386, 157);
        read(401, 157, 4, "Day 34");
        assertTrue(read(396, 42, 3, "Hello").contains("[chat] < > (110, 64, 159)"));
        assertBlock("minecraft:ladder", 112, 160);
        // the bridge's first column dry on top, with water under it: the deck still lies on the river
        game.example.player.m_9236_().m_46597_(new BlockPos(-25, 62, 2), Blocks.f_50493_.m_49966_());
        read(112, 161, 0, "Day 41");
        assertBlock("minecraft:lantern", -21, 0);
        assertTrue(game.play("block -15 63 2").contains("minecraft:oak_planks"), "the deck on the river");
        read(-15, 2, 0, "Day 55");
        int shelter = Story.find(game, "minecraft:chest", 396, 42);
        assertTrue(game.play("open 396 " + shelter + " 42").contains("slot 5: 1 written_book \"A Note\""));
        read(398, 38, 0, "Please");

        // The Watcher's dialogue, answered, gives Memory 1
        game.play("tick 1560", "say nothing");
        assertTrue(game.play("tick 1740").contains("[actionbar] You received Memory 1."));
        assertTrue(game.play("use Memory 1").contains("book: Memory 1"));
        assertTrue(game.play("block 394 " + (shelter - 4) + " 40").contains("minecraft:ladder"), "the shaft reaches the secret room");
        // With the inventory full, Memory 2 waits at the player's feet until there is room
        List<Integer> filled = game.fillInventory();
        game.example.player.m_150109_().m_6836_(filled.remove(0), ItemStack.f_41583_);
        String day1Continued = read(394, 40, 0, "Day 1, continued");
        assertTrue(day1Continued.contains("[actionbar] You received Memory 2."));
        // The book screen shows each page's text, its appended parts too
        assertTrue(day1Continued.contains("[screen] page 1: Day 1, continued\n[screen] page 1: \n[screen] page 1: It's the first night"), day1Continued);
        assertTrue(game.play("wait 1.2").contains("[effect] + darkness"));
        assertFalse(game.play("tick 40", "inv").contains("\"Memory 2\""));
        filled.forEach(slot -> game.example.player.m_150109_().m_6836_(slot, ItemStack.f_41583_));
        assertTrue(game.play("tick 1", "inv").contains("\"Memory 2\""));
        assertTrue(read(438, -208, 1, "Day 8, continued").contains("[actionbar] You received Memory 3."));
        game.play("use Memory 3");
        assertBlock("minecraft:oak_trapdoor", 392, 164);
        assertTrue(read(392, 165, 0, "Day 20").contains("[actionbar] You received Memory 4."));
        game.play("use Memory 4");
        int hatch = Story.find(game, "minecraft:oak_trapdoor", -15, 2);
        String sides = game.play("block -16 " + (hatch - 1) + " 2", "block -14 " + (hatch - 1) + " 2", "block -15 " + (hatch - 1) + " 1");
        assertFalse(sides.contains("minecraft:water"), "the shaft is walled against the river: " + sides);
        assertTrue(read(-15, 3, 0, "Day 38").contains("[actionbar] You received Memory 5."));
        assertTrue(game.play("wait 1.2").contains("[sound] minecraft:weather.rain"));
        assertTrue(game.example.server.m_129783_().m_46471_());
        game.play("use Memory 5");
        read(111, 160, 0, "Day 45");
        assertBlock("minecraft:oak_trapdoor", 0, 0);
        assertTrue(game.play("block 0 16 0").contains("minecraft:ladder"), "the ladder reaches down into the chamber");
        assertTrue(read(0, 0, 0, "Memory 6").contains("[screen] page 9: Come back to spawn. Exactly at 0, 0, 0."));
        String top = game.play("top 2 2");
        assertTrue(top.contains("minecraft:stone_button"), top);
        int button = Integer.parseInt(top.split(" ")[2]);
        assertTrue(game.play("block 2 " + (button - 1) + " 2").contains("minecraft:bedrock"));

        // A second reading does nothing more: no lines, no memory, no place built again
        game.play("wait 4.5");   // the first readings' timers (Day 20's last sound comes 4 s after it) run out
        String before = game.play("inv");
        StringBuilder again = new StringBuilder();
        for (String line : before.split("\n")) {
            again.append(game.play("use " + line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'))));
        }
        again.append(game.play("tick 5", "wait 1.2"));
        assertFalse(again.toString().matches("(?s).*\\[(chat|actionbar|effect|sound)\\].*"), again.toString());
        assertEquals(before, game.play("inv"));
        for (String each : fetched) {
            String[] at = each.split(" ", 4);
            String chest = game.play("open " + at[0] + " " + at[1] + " " + at[2]);
            assertFalse(chest.contains("\"" + at[3] + "\""), chest);
        }
    }
}
