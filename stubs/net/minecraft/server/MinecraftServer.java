// Stand-in for Minecraft 1.20.1 (not the game): MinecraftServer, the levels by dimension, the players and the task queue.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
    }

    /** Glue: adds (or replaces) the level of its dimension. */
    public synchronized void addLevel(ServerLevel level) {
        levels.put(level.m_46472_(), level);
    }

    /** Glue: every level, in the order they were added. */
    public synchronized Iterable<ServerLevel> getAllLevels() {
        return new ArrayList<>(levels.values());
    }

    /** overworld. */
    public synchronized ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** getLevel (null if there is no such dimension). */
    public synchronized ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** getPlayerList. */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** Queues the task for the server thread (any thread may call this). */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Glue: runs, on the calling thread, every queued task, and the tasks they queue, until none is left. */
    public void runQueuedTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }

    /** Glue: one server tick of the levels: each level's time +1 and its (non-player) entities ticked. */
    public void tickLevels() {
        for (ServerLevel level : getAllLevels()) {
            level.tickTime();
            level.tickEntities();
        }
    }
}
