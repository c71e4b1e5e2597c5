package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Memory1Book {
    public static ItemStack create() {
        return WatcherBook.create("Memory 1", " ", List.of(
            "The shelter.\n\n" +
            "You have been inside it. You know its walls. You know what is in it.",

            "There is something inside that does not belong.\n\n" +
            "It heats things.\n\n" +
            "It burns things.\n\n" +
            "It has never been used.\n\n" +
            "And yet it stands where it was placed on the first night.",

            "Look at it.\n\n" +
            "Really look at it.\n\n" +
            "What is it sitting on?\n\n" +
            "Floor?\n\n" +
            "Are you sure?",

            "Something is underneath.\n\n" +
            "The only way in is through."
        ));
    }
}
