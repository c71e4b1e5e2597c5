package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.entity.TallWatcherEntity;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 21: the Tall Watcher that the encounter spawns (its fading is checked with the Rest and Let Go endings). */
class TallWatcherTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void theWatcherStandsStillCannotBeHurtAndIsDrawnWithItsModelAndTexture() {
        Game game = Memory6.encounter();
        TallWatcherEntity watcher = Memory6.watchers(game).get(0);
        double x = watcher.m_20185_(), y = watcher.m_20186_(), z = watcher.m_20189_();
        assertTrue(watcher.isNoAi());

        String hits = game.play("look 0 0", "attack", "look 0 0", "attack", "look 0 0", "interact");
        assertEquals(2, Memory6.count(hits, "[game] hit watch_jar:tall_watcher: no damage"), hits);
        assertTrue(hits.contains("[game] use watch_jar:tall_watcher"));
        assertEquals(watcher.getMaxHealth(), watcher.getHealth());

        game.play("tick 400");
        assertEquals(1, Memory6.watchers(game).size());
        assertEquals(x, watcher.m_20185_());
        assertEquals(y, watcher.m_20186_());
        assertEquals(z, watcher.m_20189_());
        assertTrue(game.play("render").contains(
                "[draw] entity watch_jar:tall_watcher texture watch_jar:textures/entity/watcherskin.png alpha 1.00"));
    }
}
