package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.TallWatcherEntity;

import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 7: the button on bedrock starts the Memory 6 encounter. */
class Memory6EncounterTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void theButtonBringsTheWatcherItsLinesAndTheCountdown() {
        Game game = Memory6.game();
        assertTrue(Memory6.clickButton(game).contains("stone_button[face=floor,facing=north,powered=false] (handled by the mod)"));
        game.play("tick 99");
        assertTrue(Memory6.watchers(game).isEmpty());

        assertTrue(game.play("tick 1").contains("[effect] + slowness"));
        TallWatcherEntity watcher = Memory6.watchers(game).get(0);
        assertEquals(game.example.player.m_20185_(), watcher.m_20185_(), 1e-6);
        assertEquals(game.example.player.m_20189_() + 4.0, watcher.m_20189_(), 1e-6);
        assertTrue(game.example.player.m_21023_(MobEffects.f_19597_));

        // The camera turns back to the Watcher's head, and the keys and the wheel are refused
        String frame = game.play("look 90 10", "tick 1", "render");
        assertTrue(frame.contains("[draw] camera yaw 0 pitch -49."), frame);
        assertTrue(frame.contains("entity watch_jar:tall_watcher"));
        assertTrue(game.play("key up").contains("[game] key up blocked"));
        assertTrue(game.play("scroll").contains("[game] scroll blocked"));

        String lines = game.play("tick 1838");
        assertEquals(22, Memory6.count(lines, "[chat] <The Watcher> "));
        assertTrue(lines.contains("[chat] <The Watcher> You found everything."));
        assertTrue(lines.contains("[chat] <The Watcher> I can wait two minutes."));
        assertTrue(game.play("render").contains("[draw] text \"2:00\""));
        String second = game.play("tick 20", "render");
        assertTrue(second.contains("[sound] watch_jar:clock at"));
        assertTrue(second.contains("[draw] text \"1:59\""));

        // The rest of the two minutes: a clock each second, the heavy one in the last ten, the pleading lines
        String countdown = game.play("tick 2380");
        assertEquals(108, Memory6.count(countdown, "[sound] watch_jar:clock at"));
        assertEquals(11, Memory6.count(countdown, "[sound] watch_jar:clockheavy at"));
        assertTrue(countdown.lastIndexOf("watch_jar:clock at") < countdown.indexOf("watch_jar:clockheavy at"));
        assertTrue(countdown.indexOf("You are not going to answer.") < countdown.indexOf("Not even the courtesy of a word."));
        assertTrue(countdown.contains("[chat] <The Watcher> Fine."));
        assertFalse(game.play("render").contains("[draw] text \"0:"));
    }
}
