package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.world.level.ChunkPos;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 11: Ending 4, Let Go. */
class LetGoEndingTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void letGoCorruptsTheClientFadesTheWatcherAndClosesTheGame() throws Exception {
        Game game = Memory6.encounter();
        Memory6.toChoice(game);
        assertTrue(game.play("say let go").contains("[chat] <Player> let go"));

        String lines = game.play("tick 1520");
        assertEquals(18, Memory6.count(lines, "[chat] <The Watcher> "));
        assertTrue(lines.contains("[chat] <The Watcher> I would like someone to see it."));

        // 600 ticks into the dissolve: the Watcher mostly faded, glitch strips over the HUD, chunks' light toggled
        String fade = game.play("tick 600");
        String frames = game.play(java.util.Collections.nCopies(100, "render").toArray(new String[0]));
        float alpha = Memory6.alpha(frames);
        assertTrue(alpha > 0.1F && alpha < 0.3F, "alpha " + alpha);
        assertTrue(frames.matches("(?s).*\\[draw] fill -?\\d+ \\d+ \\d+ \\d+ color [0-9a-f]{8}.*"), "no glitch strip");
        boolean lit = false;
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) lit |= game.example.mc.f_91073_.m_5518_().isRetained(new ChunkPos(x, z));
        }
        assertTrue(lit);

        String end = game.play("tick 300");
        assertEquals(4, Memory6.count(fade + end, "[chat] <The Watcher> "));
        assertTrue(end.contains("[title] §EEnding 4"));
        assertTrue(end.contains("[title] subtitle: §fLET GO  §7- When the love is finished, they can finally rest."));
        assertTrue(end.contains("[screen] game closed"));
        assertFalse(end.contains("[crash]"));
        assertFalse(game.example.mc.isRunning());
        assertTrue(Files.readString(game.desktop("News (let go).html")).contains("<html"));
        assertTrue(Watcher.endingsFile().contains(game.example.player.m_20148_().toString()));
    }
}
