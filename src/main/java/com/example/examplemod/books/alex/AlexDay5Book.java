/*
 * Supplies the five-page "Day 5" journal by passing fixed strings to WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexDay5Book {

    public static ItemStack create() {
        // Each comma-separated string is a page; "\n\n" inside a string puts a blank line within
        // that page instead of starting a new one.
        return WatcherBook.create("Day 5", "Alex", List.of(
            "Day 5\n\n" +
            "The forest is wrong.\n\n" +
            "I don't mean the textures. I mean wrong in a way I can't explain with that.",
            "I walked the same direction for what felt like five minutes and ended up back at spawn. " +
            "I checked my coordinates, I had been going in the same direction the whole time.\n\n" +
            "But I came back to spawn.",
            "I keep walking and I end up back at spawn. The world is looping back on itself. " +
            "I can see the seams if I look carefully, places where old-chunk terrain doesn't quite match itself.",
            "I built a tower at spawn just to have something to orient myself by. Climbed it. Looked out.\n\n" +
            "The world goes in every direction. And all of it eventually comes back here.",
            "P.S. I destroyed the tower because it looked ugly. I moved to x393 y z39\n\n - Alex"
        ));
    }
}
