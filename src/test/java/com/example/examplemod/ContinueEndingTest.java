package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 9: Ending 2, Continue. */
class ContinueEndingTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void continueShowsItsTitleWritesTheNewsAndClosesTheGame() throws Exception {
        Game game = Memory6.encounter();
        Memory6.toChoice(game);
        assertTrue(game.play("say continue").contains("[chat] <Player> continue"));

        String lines = game.play("tick 1200");
        assertEquals(13, Memory6.count(lines, "[chat] <The Watcher> "));
        assertTrue(lines.indexOf("[chat] <The Watcher> I remember now.") < lines.indexOf("[title] §EEnding 2"));
        assertTrue(lines.contains("[title] subtitle: §fCONTINUE  §7- Some things are worth keeping alive."));
        assertTrue(game.play("render").contains("[draw] text \"§EEnding 2\""));

        String end = game.play("tick 100");
        assertTrue(end.contains("[screen] game closed"));
        assertFalse(end.contains("[crash]"));
        assertFalse(game.example.mc.isRunning());
        assertTrue(Files.readString(game.desktop("News (continue).html")).contains("<html"));
        assertTrue(Watcher.endingsFile().contains(game.example.player.m_20148_().toString()));
    }
}
