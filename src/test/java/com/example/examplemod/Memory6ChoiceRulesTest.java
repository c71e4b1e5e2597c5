package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** A choice is taken only while the countdown runs, only one of the four words (in any case), and only once. */
class Memory6ChoiceRulesTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void onlyTheFourWordsDuringTheCountdownAreTaken() {
        Game game = Memory6.encounter();
        String early = game.play("tick 80", "say rest", "tick 1759", "render");
        assertFalse(early.contains("<The Watcher> Rest."));
        assertTrue(early.contains("[draw] text \"2:00\""));

        String other = game.play("say maybe", "tick 100", "render");
        assertTrue(other.contains("[chat] <Player> maybe"));
        assertTrue(other.contains("[draw] text \"1:55\""));

        String chosen = game.play("say LET GO", "render");
        assertTrue(chosen.contains("[chat] <Player> let go"));
        assertFalse(chosen.contains("LET GO"));
        assertFalse(chosen.contains("[draw] text \"1:"));

        String after = game.play("say rest", "tick 80");
        assertTrue(after.contains("[chat] <The Watcher> Let go."));
        assertFalse(after.contains("<The Watcher> Rest."));
    }
}
