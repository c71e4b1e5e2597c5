/*
 * Supplies a one-page book titled "Farm Coordinates" through WatcherBook.create.
 */
package com.example.examplemod.books.alex;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class FarmCoordinatesBook {
    public static ItemStack create() {
        // A single-element list produces a book with exactly one page.
        return WatcherBook.create("Farm Coordinates", "Alex", List.of(
            "Farm location:\n\nX: 410\nY: surface\nZ: 160\n\nThis should be flat enough. Good soil nearby.\n\n- Alex"
        ));
    }
}
