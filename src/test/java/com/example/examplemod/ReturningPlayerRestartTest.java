package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ReturningPlayerRestartTest {
    @AfterAll
    static void forget() {
        Watcher.forgetEndings();
    }

    @Test
    void startingOverOnlyClosesThePromptForGood() {
        Watcher.recordEnding();
        Game game = new Game();
        assertTrue(game.play("login", "tick 60").contains("[screen] ReturningPlayerScreen"));
        assertTrue(game.play("press I'll start over again").contains("[screen] none"));
        assertFalse(game.play("tick 200").contains("ReturningPlayerScreen"));
        assertEquals(0, ReturningPlayerTest.buttonsOnBedrock(game).length);
        assertFalse(game.example.player.getPersistentData().m_128471_("watch_jar:read_memory6"));
    }
}
