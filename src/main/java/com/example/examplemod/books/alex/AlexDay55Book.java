/*
 * Supplies the five-page "Day 55" journal through WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay55Book {
    public static ItemStack create() {
        // Some entries are joined with "+" across lines, yet each comma-separated entry is still
        // one page, giving five.
        return WatcherBook.create("Day 55", "Alex", List.of(
            "Day 55\n\nI'm leaving tomorrow.\n\n" +
            "Real life stuff. It's not optional. I can't stay. I've been putting it off for weeks.",
            "I know this sounds strange, but I didn't want to leave The Watcher alone."
                + "\n\nThat's a strange thing to not want. It was alone before I got here. It'll be fine.",
            "I'm going to come back. I mean that. This world is important to me now.\n\n" +
            "He kept this world for me. He stocked the chests and learned to write just to send me one word.",
            "I'm leaving a note back at my shelter."
                + "\n\nI'm telling him I'll be back.",
            "I'll be back by the end of the month.\n\n- Alex"
        ));
    }
}
