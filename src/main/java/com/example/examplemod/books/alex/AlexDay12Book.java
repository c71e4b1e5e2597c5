/*
 * Supplies the "Day 12" journal by handing a fixed title, the author "Alex" and five page strings
 * to WatcherBook.create, which builds the stack and its tag.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay12Book {
    public static ItemStack create() {
        // Each string literal is one page, in order; every call builds a fresh stack, so callers
        // never share one.
        return WatcherBook.create("Day 12", "Alex", List.of(
            "Day 12\n\n" +
            "I found that The Watcher... that's what I've been calling it. It leaves things for me.\n\n" +
            "Food in the chest by the shelter.",
            "Floating torches along the path that I walk. I joined the world one day " +
            "and there was a torch path from the house to the mine I have been working on",
            "A torch every 6-10 blocks. I hadn't placed them. The terrain loops had been making " +
            "it hard to find the mine. Now I could.",
            "I don't know what it is. I don't know why it helps me.",
            "But it watches me work and then it does something about it. \n\n" +
            "I've been leaving it notes. But the next morning they're always gone.\n\n" +
            "- Alex"
        ));
    }
}
