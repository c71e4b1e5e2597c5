package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** Job 12: Ending 5, Silence: the countdown runs out, then the Silence book is read. */
class SilenceEndingTest {
    @AfterAll
    static void cleanUp() {
        Watcher.forgetEndings();
    }

    @Test
    void silenceEmptiesTheInventoryDarkensTheScreenAndCrashesAfterTheBook() throws Exception {
        Game game = Memory6.encounter();
        Memory6.toChoice(game);
        String out = game.play("tick 2400");
        assertTrue(out.contains("[chat] <The Watcher> Fine."));
        assertTrue(out.contains("[chat] <The Watcher> I understand."));

        // Darkness from the 140th tick for three seconds: the HUD is covered in black
        String dark = game.play("tick 140", "render");
        assertTrue(dark.contains("[sound] play minecraft:entity.warden.sonic_boom"));
        assertTrue(dark.contains("[draw] fill 0 0 427 240 color ff000000"));
        assertFalse(dark.contains("[draw] text"));

        String book = game.play("tick 200", "inv");
        assertTrue(book.contains("[screen] inventory 4: 1 written_book \"Silence\""));
        assertEquals(1, Memory6.count(book, "[screen] inventory "), "the Day 1 book was cleared");
        assertEquals(4, Memory6.count(dark + book, "[chat] <The Watcher> "), "the four lines after \"I understand.\"");
        assertTrue(book.contains("[chat] <The Watcher> Just like everyone."));
        assertTrue(Memory6.watchers(game).isEmpty());
        assertTrue(Watcher.endingsFile().contains(game.example.player.m_20148_().toString()));

        String title = game.play("use Silence", "wait 5.5");
        assertTrue(title.contains("[title] §EEnding 5"));
        assertTrue(title.contains("[title] subtitle: §fSILENCE  §7- History has a way of repeating."));
        String end = game.play("wait 7");
        assertTrue(end.contains("[crash] Description: You said nothing."));
        assertFalse(game.example.mc.isRunning());
        assertTrue(Files.readString(game.desktop("News (silence).html")).contains("<html"));
    }
}
