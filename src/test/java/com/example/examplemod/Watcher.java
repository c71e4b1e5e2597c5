package com.example.examplemod;

import com.example.examplemod.books.watcher.PleaseBook;

import example.Example;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** Brings a player to the Watcher's question, and keeps the endings record (watch_jar_endings.txt) for the tests. */
final class Watcher {
    /** Where event/EndingRecord keeps it: the working folder. */
    static final Path ENDINGS = Path.of("watch_jar_endings.txt");

    private Watcher() {}

    /** Makes the player a returning one: the record lists their UUID. */
    static void recordEnding() {
        try {
            Files.writeString(ENDINGS, Example.PLAYER_ID + System.lineSeparator());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String endingsFile() {
        try {
            return Files.exists(ENDINGS) ? Files.readString(ENDINGS) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void forgetEndings() {
        try {
            Files.deleteIfExists(ENDINGS);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Logs in with the Please book (made as Day 55's chest holds it), reads it and waits until the Watcher asks; returns what was printed. */
    static String reachQuestion(Game game) {
        game.play("login");
        game.example.player.m_150109_().m_36054_(PleaseBook.create());
        return game.play("use Please", "tick 1480");
    }
}
