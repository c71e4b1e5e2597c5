package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 10: Ending 3, Stay. */
class StayEndingTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void stayShowsItsTitleWritesTheNewsAndCrashes() throws Exception {
        Game game = Memory6.encounter();
        Memory6.toChoice(game);
        assertTrue(game.play("say stay").contains("[chat] <Player> stay"));

        String lines = game.play("tick 1280");
        assertEquals(13, Memory6.count(lines, "[chat] <The Watcher> "));
        assertTrue(lines.indexOf("[chat] <The Watcher> Welcome home.") < lines.indexOf("[title] §EEnding 3"));
        assertTrue(lines.contains("[title] subtitle: §fSTAY  §7- You gave the world what it had been missing. Someone in it."));
        assertTrue(Memory6.watchers(game).isEmpty());

        String end = game.play("tick 200");
        assertTrue(end.contains("[crash] Description: Welcome home."));
        assertFalse(game.example.mc.isRunning());
        assertTrue(Files.readString(game.desktop("News (stay).html")).contains("<html"));
        assertTrue(Watcher.endingsFile().contains(game.example.player.m_20148_().toString()));
    }
}
