package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Memory4Book {
    public static ItemStack create() {
        return WatcherBook.create("Memory 4", " ", List.of(
            "I am the answer to a distance.\n" +
            "I exist only because two things could not reach each other.\n" +
            "Take away the gap and I vanish.\n" +
            "Take away me and the gap returns.\n\n" +
            "What am I?",

            "But where exactly?\n\n" +
            "Below the word.\n" +
            "Below the thing you walk on and the thing you look at.\n\n" +
            "There is a place that is none of those things.\n" +
            "It was made by hand.\n\n" +
            "Where am I?\n\n" +
            "The answer is where the memory waits."
        ));
    }
}
