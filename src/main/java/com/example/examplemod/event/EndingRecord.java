package com.example.examplemod.event;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Utility class for storing and querying which players have completed an ending.
 *
 * This uses a simple text file in the current working directory:
 *   - File: watch_jar_endings.txt
 *   - Each player who completed an ending is recorded as a single line: "<playerUUID>"
 */
public class EndingRecord {

    private static final String FILE_NAME = "watch_jar_endings.txt";

    /**
     * Resolved against the process working directory, not the world folder, so every world run
     * from that directory shares one record.
     */
    private static Path getSaveFile() {
        // Write in the current working directory.
        Path serverDir = Paths.get(".").toAbsolutePath();
        return serverDir.resolve(FILE_NAME);
    }

    /**
     * Mark a player as having completed an ending.
     */
    public static void markEndingCompleted(UUID playerUUID) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        markEndingCompleted(server, playerUUID);
    }

    /**
     * Overload that takes the server (useful if you already have it in an event).
     */
    public static void markEndingCompleted(MinecraftServer server, UUID playerUUID) {
        // Rewrites the whole file from a fresh read. Adding a UUID that is already present leaves
        // the contents unchanged.
        Path file = getSaveFile();
        Set<String> existing = loadAll();
        existing.add(playerUUID.toString());
        // Files.newBufferedWriter truncates before writing. An IOException is ignored and the
        // caller is not told.
        try (BufferedWriter writer = Files.newBufferedWriter(file)) {
            for (String id : existing) {
                writer.write(id);
                writer.newLine();
            }
            writer.flush();
        } catch (IOException ignored) { }
    }

    /**
     * Returns true if the player has completed ANY ending.
     */
    public static boolean hasCompletedAnyEnding(MinecraftServer server, UUID playerUUID) {
        // The file is read again on every call.
        return loadAll().contains(playerUUID.toString());
    }

    /**
     * Convenience: return true if the player has completed ANY ending.
     */
    public static boolean hasCompletedAnyEnding(UUID playerUUID) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return false;
        return hasCompletedAnyEnding(server, playerUUID);
    }

    // --- Internal helpers ---

    private static Set<String> loadAll() {
        Path file = getSaveFile();
        Set<String> result = new HashSet<>();
        // A missing file means no player has completed an ending. A read error yields an empty or
        // partial set.
        if (!Files.exists(file)) return result;
        try (BufferedReader reader = Files.newBufferedReader(file)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are trimmed and blank lines skipped, so surrounding spaces still match the
                // UUID string.
                line = line.trim();
                if (!line.isEmpty()) {
                    result.add(line);
                }
            }
        } catch (IOException ignored) { }
        return result;
    }
}
