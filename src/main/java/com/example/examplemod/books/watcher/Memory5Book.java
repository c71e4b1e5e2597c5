package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Memory5Book {
    public static ItemStack create() {
        return WatcherBook.create("Memory 5", " ", List.of(
            "I am built to be seen.\n" +
            "I reach when everything else stays flat.\n" +
            "I have no roots and was never grown.\n" +
            "I was made by hands that wanted to be higher.\n\n" +
            "I am not a mountain.\n" +
            "I am not a tree.\n\n" +
            "What am I?",

            "But where exactly?\n\n" +
            "Not above.\n" +
            "Not on the surface.\n\n" +
            "The answer lives beneath the thing that answers.\n" +
            "You are standing on the ceiling.\n\n" +
            "Break the floor inside it.\n\n" +
            "The memory is waiting in the dark below."
        ));
    }
}
