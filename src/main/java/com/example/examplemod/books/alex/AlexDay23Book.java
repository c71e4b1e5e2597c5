/*
 * Supplies the "Day 23" journal, six plain pages authored by "Alex", through WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay23Book {
    public static ItemStack create() {
        // The final page is one string joined with "+" across two source lines, so it still counts
        // as a single page; six entries give six pages.
        return WatcherBook.create("Day 23", "Alex", List.of(
            "Day 23\n\n" +
            "I tried to walk toward it today. The Watcher.\n\n" +
            "I always see it between trees or at the edge of render distance.",
            "Today I turned and walked directly toward it and it didn't move. " +
            "Usually it vanishes the moment I focus on it.\n\n" +
            "Not today.",
            "I got within sixteen blocks. It stopped. We looked at each other.\n\n" +
            "It looks like a model made out of dark sticks. Extremely tall. The head is there, " +
            "but no face. Just empty inside.",
            "I panicked. Ran back home.\n\n" +
            "When I got there, a chest had appeared outside the door.\n\n" +
            "Inside: a cake.",
            "I don't know how a world has cake in it without me having put it there.\n\n" +
            "I ate it anyway. My hunger was low.",
            "Now, for future plans. I want to make a cool farm."
                + " I am going to figure out the coordinates and start tomorrow.\n\n- Alex"
        ));
    }
}
