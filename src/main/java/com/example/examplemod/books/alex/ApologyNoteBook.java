/*
 * Supplies a two-page book titled "A Note", author "Alex", built by WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ApologyNoteBook {

    public static ItemStack create() {
        // Two comma-separated strings give two pages, each serialized the same way as the journal
        // pages.
        return WatcherBook.create("A Note", "Alex", List.of(
            "For 'The Watcher': If you're reading this, I've already gone.\n\nI'm sorry.",
            "I'll be back. I promise.\n\n" +
            "Take care of the place while I'm gone.\n\n" +
            "Take care of yourself.\n\n" +
            "- Alex"
        ));
    }
}
