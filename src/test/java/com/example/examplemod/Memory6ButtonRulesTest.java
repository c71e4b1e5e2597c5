package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.event.BookReadEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The button starts the encounter only once Memory 6 is read, and only once. */
class Memory6ButtonRulesTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void theButtonWaitsForMemory6AndASecondPressChangesNothing() {
        Game game = Memory6.game();
        BookReadEvent.spawnWatcherButton((ServerLevel) game.example.player.m_9236_());
        String click = "click 2 " + Memory6.buttonY(game) + " 2";
        assertTrue(game.play(click).contains("(handled by the mod)"));
        game.play("tick 200");
        assertTrue(Memory6.watchers(game).isEmpty());
        assertFalse(game.example.player.m_21023_(MobEffects.f_19597_));

        // Memory 6 read: the first press counts, a second one 50 ticks later does not restart the wait
        Memory6.clickButton(game);
        game.play("tick 50", click, "tick 49");
        assertTrue(Memory6.watchers(game).isEmpty());
        game.play("tick 1");
        assertEquals(1, Memory6.watchers(game).size());
        game.play(click, "tick 200");
        assertEquals(1, Memory6.watchers(game).size());
    }
}
