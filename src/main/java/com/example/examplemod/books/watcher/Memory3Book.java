package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Memory3Book {
    public static ItemStack create() {
        return WatcherBook.create("Memory 3", " ", List.of(
            "I speak in rows.\n" +
            "I drink what falls from the sky.\n" +
            "I give back more than I am given.\n\n" +
            "What am I?",

            "Find me.\n\n" +
            "The third memory is there."
        ));
    }
}
