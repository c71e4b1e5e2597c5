package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class TheDateEndingTest {
    @AfterAll
    static void forget() {
        Watcher.forgetEndings();
    }

    @Test
    void theDateWritesTheNewsAndCrashesTheGame() throws IOException {
        Watcher.recordEnding();
        Game game = new Game();
        Watcher.reachQuestion(game);
        String lines = game.play("say September 9th, 2016", "tick 1820");
        assertTrue(lines.contains("[chat] < > That was a Tuesday."));
        assertTrue(lines.contains("[chat] < > But I think I did."));
        assertTrue(lines.contains("[title] Ending 8"), lines);
        assertTrue(lines.contains("[title] subtitle: SEPTEMBER"));
        String end = game.play("tick 180");
        assertTrue(end.contains("[crash] Description: Tuesday, September 9, 2016."), end);
        assertFalse(game.example.mc.isRunning());
        assertTrue(Files.readString(game.desktop("News (september).html")).contains("<html"));
    }
}
