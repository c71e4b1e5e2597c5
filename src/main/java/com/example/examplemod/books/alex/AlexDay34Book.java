/*
 * Supplies the three-page "Day 34" journal through WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay34Book {
    public static ItemStack create() {
        // The third entry joins several literals with "+" into one string, so it still makes a
        // single page.
        return WatcherBook.create("Day 34", "Alex", List.of(
            "Day 34\n\nIt's been writing back.\n\n" +
            "I leave books outside the door, it takes them. I find them returned inside the chest. " +
            "For weeks the pages were blank.",
            "I thought it just couldn't read them, or was returning them empty.\n\n" +
            "Then I found a book. In the chest. Back home.\n\n" +
            "It had only one word.",
            "The word was 'COMPANY'.\n\nI think it's lonely." +
                "\n\nSo I made a tower south of spawn to observe and try to find it.\n\n- Alex"
        ));
    }
}
