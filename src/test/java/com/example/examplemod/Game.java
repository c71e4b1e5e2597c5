package com.example.examplemod;

import example.Example;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Plays the mod the way the example does, and keeps what each action printed. */
final class Game {
    final Example example = new Example();
    final Path home;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    Game() {
        try {
            home = Files.createTempDirectory("watch_jar_home");
            Files.createDirectories(home.resolve("Desktop")); // as a desktop user's home has
            System.setProperty("user.home", home.toString());
            System.setProperty("java.awt.headless", "true");
            PrintStream original = System.out;
            System.setOut(new PrintStream(new TeeStream(original, printed), true, StandardCharsets.UTF_8));
            example.load();
            example.startWorld();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Plays the actions and returns what they printed. */
    String play(String... actions) {
        printed.reset();
        for (String action : actions) {
            if (example.mc.isRunning()) example.act(action);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Fills each free slot of the player's inventory; returns the slots it filled. */
    List<Integer> fillInventory() {
        List<Integer> filled = new ArrayList<>();
        for (int slot = 0; slot < 36; slot++) {
            if (!example.player.m_150109_().m_8020_(slot).m_41619_()) continue;
            example.player.m_150109_().m_6836_(slot, new ItemStack(Items.f_41832_, 64));
            filled.add(slot);
        }
        return filled;
    }

    Path desktop(String file) {
        return home.resolve("Desktop").resolve(file);
    }

    private static final class TeeStream extends java.io.OutputStream {
        private final PrintStream console;
        private final ByteArrayOutputStream copy;

        TeeStream(PrintStream console, ByteArrayOutputStream copy) {
            this.console = console;
            this.copy = copy;
        }

        @Override
        public void write(int b) {
            console.write(b);
            copy.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            console.write(b, off, len);
            copy.write(b, off, len);
        }
    }
}
