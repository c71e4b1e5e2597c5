package com.example.examplemod.books.watcher;

import com.example.examplemod.books.WatcherBook;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class HelloBook {
    public static ItemStack create() {
        return WatcherBook.create("Hello", " ", List.of(
            "COMPANY"
        ));
    }
}
