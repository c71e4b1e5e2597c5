package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.books.watcher.PleaseBook;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class WatcherDialogueTest {
    private static long watcherLines(String printed) {
        return printed.lines().filter(line -> line.startsWith("[chat] < > ")).count();
    }

    @Test
    void readingPleaseBringsTheDialogueAndAnAcceptedAnswerBringsMemory1() {
        Watcher.forgetEndings();
        Game game = new Game();
        game.play("login");
        game.example.player.m_150109_().m_36054_(PleaseBook.create());

        assertEquals(0, watcherLines(game.play("use Please", "tick 199")));
        String first = game.play("tick 1");
        assertTrue(first.contains("[effect] + slowness") && first.contains("[effect] + blindness"), first);
        assertTrue(first.contains("[chat] < > You are not him."), first);
        String rest = game.play("tick 1200");
        assertEquals(15, watcherLines(rest));
        assertFalse(rest.contains("Type your answer in chat"));
        assertTrue(game.play("tick 80").contains("[chat] [ Think about what the Watcher asked. Did it do anything to make Alex leave? Type your answer in chat. ]"));

        // An answer it does not accept goes to chat as it is and changes nothing
        String hello = game.play("say hello", "tick 400");
        assertTrue(hello.contains("[chat] <Player> hello"));
        assertEquals(0, watcherLines(hello));

        String after = game.play("say Nothing", "tick 1680");
        assertTrue(after.contains("[chat] <Player> Nothing"));
        assertEquals(20, watcherLines(after));
        assertTrue(after.contains("[chat] < > Then WHY.") && after.contains("[chat] < > And then we will talk."));
        assertFalse(game.play("inv").contains("Memory 1"));

        int free = game.fillInventory().get(0); // Memory 1 then waits at the player's feet until there is room
        String memory = game.play("tick 60", "inv");
        assertTrue(memory.contains("[effect] - slowness") && memory.contains("[effect] - blindness"), memory);
        assertTrue(memory.contains("[actionbar] You received Memory 1."));
        assertFalse(memory.contains("written_book \"Memory 1\""));
        game.example.player.m_150109_().m_6836_(free, ItemStack.f_41583_);
        assertTrue(game.play("tick 41", "inv").contains("written_book \"Memory 1\""));
        assertFalse(game.example.player.m_21023_(MobEffects.f_19610_));

        // Reading the book again does not start it over
        assertEquals(0, watcherLines(game.play("use Please", "tick 400")));
    }
}
