package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class PleaseBook {
    public static ItemStack create() {
        return WatcherBook.create("Please", " ", List.of(
            "PLEASE COME BACK",
            "PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE.",
            "PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE. PLEASE.")

        );
    }
}
