package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class HisNameEndingTest {
    @AfterAll
    static void forget() {
        Watcher.forgetEndings();
    }

    @Test
    void sayingAlexTwiceWritesAlexTxtAndClosesTheGame() throws IOException {
        Watcher.recordEnding();
        Game game = new Game();
        Watcher.reachQuestion(game);
        String asked = game.play("say alex", "tick 880");
        assertTrue(asked.contains("[chat] < > Say it again."));
        assertTrue(asked.contains("[chat] [ Say his name again. ]"));

        // Another name does nothing
        String other = game.play("say steve", "tick 400");
        assertTrue(other.contains("[chat] <Player> steve"));
        assertFalse(other.contains("[chat] < >"));

        String after = game.play("say Alex.", "tick 460");
        assertTrue(after.contains("[chat] < > That's exactly him."));
        assertTrue(after.contains("[title] Ending 9"), after);
        String end = game.play("tick 180");
        assertTrue(end.contains("[screen] game closed"));
        assertFalse(end.contains("[crash]"));
        assertTrue(Files.readString(game.desktop("Alex.txt")).contains("1995 - 2016"));
    }
}
