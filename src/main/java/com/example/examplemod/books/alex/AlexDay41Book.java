/*
 * Supplies the seven-page "Day 41" journal by passing fixed strings to WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay41Book {
    public static ItemStack create() {
        // Each comma-separated entry becomes one page in order; the last entry is several literals
        // joined by "+" on one line, so it still forms a single seventh page.
        return WatcherBook.create("Day 41", "Alex", List.of(
            "Day 41\n\nI've been thinking about why the world loops.",
            "In 1.8.9, terrain generates one way. When you load a world, " +
            "the engine tries to reconcile what exists with what it expects to find.\n\n" +
            "New chunks generate at the border of old ones. Sometimes the math doesn't work out.",
            "You get seam artifacts. Terrain that almost matches but not quite. " +
            "A hillside that continues on the other side at a slightly different height. " +
            "A forest that becomes itself again thirty blocks north.",
            "I think The Watcher is doing something to those seams. Actively. " +
            "Reshaping the border chunks so they cycle back to the fixed points.",
            "It's keeping the core of this world stable. The parts that were built.\n\n" +
            "It can't stop the seams from generating wrong terrain. " +
            "But it can make the wrong terrain navigate back to the right places.",
            "It's been maintaining this world for as long as it's existed.\n\nIt's been doing it alone.",
            "Anyway... Putting that aside,"
                + " I built a bridge at spawn. I know it's kind of pointless since it goes from land to ice," + " but I did it for design. It looks cool!\n\n- Alex"
        ));
    }
}
