package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Memory2Book {
    public static ItemStack create() {
        return WatcherBook.create("Memory 2", " ", List.of(
            "The mine.\n\n" +
            "You have been in the room at the bottom. You have seen the chests. The item frame. The torches.",

            "Look at the walls again.\n\n" +
            "Not what is on them.\n\n" +
            "The walls themselves.\n\n" +
            "One of the corners is not like the others.\n\n" +
            "The stone remembers what was put there.",

            "Break it.\n\n" +
            "What is behind it is worth finding."
        ));
    }
}
