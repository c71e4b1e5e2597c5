package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FirstTimePlayerTest {
    @Test
    void aPlayerWithNoRecordedEndingGetsNoPromptAndNoneOfTheOtherAnswers() {
        Watcher.forgetEndings();
        Game game = new Game();
        String question = Watcher.reachQuestion(game);
        assertFalse(question.contains("ReturningPlayerScreen"));
        assertTrue(question.contains("Type your answer in chat."));

        for (String answer : new String[] {"he's dead", "goodbye", "september 9", "alex"}) {
            String printed = game.play("say " + answer, "tick 200");
            assertTrue(printed.contains("[chat] <Player> " + answer), printed);
            assertFalse(printed.contains("[chat] < >"), answer);
        }
        assertFalse(Watcher.ENDINGS.toFile().exists());
        assertTrue(game.play("say i don't know", "tick 80").contains("[chat] < > Then WHY."));
    }
}
