package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class AlexWatcherBook {
    public static ItemStack create() {
        return WatcherBook.create("Alex", " ", List.of(
            "ALEX"
        ));
    }
}
