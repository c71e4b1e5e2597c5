package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Example;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class AlexIsDeadEndingTest {
    @AfterAll
    static void forget() {
        Watcher.forgetEndings();
    }

    @Test
    void heIsDeadRecordsTheEndingWritesTheNewsAndClosesTheGame() throws IOException {
        Watcher.recordEnding();
        Game game = new Game();
        Watcher.reachQuestion(game);
        String lines = game.play("say he's dead", "tick 1440");
        assertTrue(lines.contains("[chat] <Player> he's dead"));
        assertTrue(lines.contains("[chat] < > He did not leave. He is dead."));
        assertTrue(lines.contains("[chat] < > Thank you for letting me know."));

        // The ending writes the record itself
        Watcher.forgetEndings();
        String title = game.play("tick 60");
        assertTrue(title.contains("[title] Ending 6"), title);
        assertTrue(title.contains("[title] subtitle: HE IS DEAD"));
        assertEquals(List.of(Example.PLAYER_ID.toString()), Files.readAllLines(Watcher.ENDINGS));

        assertFalse(game.play("tick 179").contains("game closed"));
        String end = game.play("tick 1");
        assertTrue(end.contains("[screen] game closed"));
        assertFalse(end.contains("[crash]"));
        assertFalse(game.example.mc.isRunning());
        assertTrue(Files.readString(game.desktop("News (he is dead).html")).contains("Bizarre Electrical Accident"));
    }
}
