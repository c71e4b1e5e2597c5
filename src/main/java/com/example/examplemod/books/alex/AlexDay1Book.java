/*
 * Supplies the three-page "Day 1" journal through WatcherBook.create, with "Alex" as author.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay1Book {

    public static ItemStack create() {
        // Text split by commas becomes separate pages, while "+" joins lines inside a single page.
        return WatcherBook.create("Day 1", "Alex", List.of(
            "Day 1\n\n" +
            "New world. 1.8.9. Newest and probably the best version.\n\n" +
            "I've tried a dozen seeds and this one is perfect.",
            "The biomes are extremely close to each other. I like that.\n\n" +
            "I'm going to build here for real this time.",
            "A base, a farm, a mine, a bridge. Everything.\n\n" +
            "I mean it this time.\n\n" +
            "I moved to x120 z-49\n\n" +
            "- Alex"
        ));
    }
}
