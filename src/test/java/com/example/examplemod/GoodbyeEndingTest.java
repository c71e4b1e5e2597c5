package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class GoodbyeEndingTest {
    @AfterAll
    static void forget() {
        Watcher.forgetEndings();
    }

    @Test
    void goodbyeAsksAreYouLeavingTooAndYesClosesTheGame() {
        Watcher.recordEnding();
        Game game = new Game();
        Watcher.reachQuestion(game);
        String asked = game.play("say Goodbye", "tick 480");
        assertTrue(asked.contains("[chat] < > You are saying goodbye."));
        assertTrue(asked.contains("[chat] < > Are you leaving too?"));

        // Only a yes goes on
        String no = game.play("say no", "tick 400");
        assertTrue(no.contains("[chat] <Player> no"));
        assertFalse(no.contains("[chat] < >"));

        String after = game.play("say yes", "tick 460");
        assertTrue(after.contains("[chat] < > I hope wherever you go is kinder than this was."));
        assertTrue(after.contains("[title] Ending 7"), after);
        assertTrue(after.contains("[title] subtitle: GOODBYE"));
        String end = game.play("tick 180");
        assertTrue(end.contains("[screen] game closed"));
        assertFalse(end.contains("[crash]"));
        assertFalse(game.example.mc.isRunning());
    }
}
