package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 8: Ending 1, Rest. */
class RestEndingTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void restGivesTheDiscFadesTheWatcherAndCrashesWithThankYou() throws Exception {
        Game game = Memory6.encounter();
        Memory6.toChoice(game);
        int free = game.fillInventory().get(0); // the disc then waits at the player's feet until there is room
        assertTrue(game.play("say rest").contains("[chat] <Player> rest"));
        assertFalse(game.play("render").contains("[draw] text \"2:00\""));

        String lines = game.play("tick 880", "inv");
        assertEquals(10, Memory6.count(lines, "[chat] <The Watcher> "));
        assertTrue(lines.contains("[chat] <The Watcher> Stay. While I go. I do not want to go without someone here."));
        assertTrue(lines.contains("[sound] play watch_jar:rest_ending"));
        assertFalse(lines.contains(": 1 rest_ending"));
        game.example.player.m_150109_().m_6836_(free, ItemStack.f_41583_);

        // Halfway through the two-minute fade the Watcher is half gone
        String half = game.play("tick 1200", "render", "inv");
        assertTrue(half.contains(": 1 rest_ending"));
        float alpha = Memory6.alpha(half);
        assertTrue(alpha > 0.4F && alpha < 0.6F, "alpha " + alpha);

        String end = game.play("tick 1400");
        assertEquals(6, Memory6.count(half + end, "[chat] <The Watcher> "));
        assertTrue(end.indexOf("[chat] <The Watcher> Goodbye.") < end.indexOf("[title] §eEnding 1"));
        assertTrue(end.contains("[title] subtitle: §fREST  §7- You gave peace to something that only knew how to wait."));
        assertTrue(end.contains("[sound] stop watch_jar:rest_ending"));
        assertTrue(end.contains("[crash] Description: Thank you"));
        assertFalse(game.example.mc.isRunning());
        assertTrue(Memory6.watchers(game).isEmpty());
        assertTrue(Files.readString(game.desktop("One Last Thing.txt")).contains("You chose Rest."));
        assertTrue(Files.readString(game.desktop("News (rest).html")).contains("Body Discovered in Remote Forest"));
        assertTrue(Watcher.endingsFile().contains(game.example.player.m_20148_().toString()));
    }
}
