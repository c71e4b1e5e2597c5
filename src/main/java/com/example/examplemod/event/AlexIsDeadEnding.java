/*
 * Runs a timed sequence for each player, begun by startEnding. Scripted lines go out one every 80
 * server ticks, then a title is shown, the ending is recorded and AlexIsDeadCrashPacket is sent.
 * Each player's progress is an EndingState keyed by UUID in a static map, which onServerTick walks
 * at the end of every server tick. The DIALOGUE phase hands over to ENDING after the last line and
 * resets the tick count. An entry is dropped after the final packet, or as soon as its player is
 * not found on the server.
 */
package com.example.examplemod.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AlexIsDeadEnding {

    /**
     * Holds 17 entries, so dialogue lines go out at ticks 80, 160 … 1360, and the phase switches
     * at tick 1440.
     */
    private static final List<String> DIALOGUE_LINES = List.of(
        "...",
        "...",
        "He is dead.",
        "He is dead.",
        "He did not leave. He is dead.",
        "I have been angry at a dead person for nine years.",
        "I have been waiting for someone who could not come back.",
        "I maintained everything for someone who could not come back.",
        "The farm. The paths. The bridge.",
        "All of it.",
        "For nine years.",
        "And he was already gone.",
        "...",
        "I don't know what to do with that.",
        "I don't know what to do with nine years of the wrong feeling.",
        "Thank you for telling me.",
        "Thank you for letting me know."
    );

    private enum Phase { DIALOGUE, ENDING }

    /**
     * Tracks one player's progress. The two booleans make each ENDING step fire once, even though
     * tickEnding runs every tick.
     */
    private static class EndingState {
        Phase phase = Phase.DIALOGUE;
        int ticks = 0;
        int lineIndex = 0;
        boolean achievementSent = false;
        boolean crashed = false;
    }

    /**
     * The map is static and not persisted, so any sequence in progress is lost when the server
     * stops.
     */
    private static final Map<UUID, EndingState> states = new HashMap<>();

    public static void startEnding(ServerPlayer player) {
        WatcherDialogueEvent.applyWatcherEffects(player);
        // put replaces any earlier state for the same player, which restarts the sequence from the
        // first line.
        states.put(player.m_20148_(), new EndingState());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Work is done only at the END phase, so each server tick advances the sequence exactly
        // once.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // The loop walks a copy of the keys because entries are removed during the loop, both here
        // and in tickEnding. Removing from a HashMap while iterating its own key set would throw
        // ConcurrentModificationException.
        for (UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player == null) { states.remove(uuid); continue; }
            EndingState state = states.get(uuid);
            // ticks is incremented before the phase handler runs, so the first check in either
            // phase sees 1, not 0.
            state.ticks++;

            if (state.phase == Phase.DIALOGUE) {
                tickDialogue(player, state);
            } else {
                tickEnding(player, state);
            }
        }
    }

    private static void tickDialogue(ServerPlayer player, EndingState state) {
        // The check is a modulo rather than a reset, so lines fall on ticks 80, 160, 240 and so
        // on.
        if (state.ticks % 80 != 0) return; // one line every 4 seconds

        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            state.phase = Phase.ENDING;
            state.ticks = 0;
            return;
        }

        String line = DIALOGUE_LINES.get(state.lineIndex);
        // A "..." entry sends no chat message. It only plays a quieter, lower-pitched sound.
        if (!line.equals("...")) {
            player.m_213846_(Component.m_237113_("< > " + line));
            player.m_6330_(SoundEvents.f_12490_.m_203334_(), SoundSource.MASTER, 1.0f, 1.0f);
        } else {
            player.m_6330_(SoundEvents.f_11689_.get(), SoundSource.MASTER, 0.4f, 0.6f);
        }
        state.lineIndex++;
    }

    private static void tickEnding(ServerPlayer player, EndingState state) {
        // Show ending 6 title
        if (!state.achievementSent && state.ticks >= 60) {
            // After the reset at the phase switch, this block fires on the 60th ENDING tick, and
            // the flag stops it from repeating.
            state.achievementSent = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());
            WatcherDialogueEvent.removeWatcherEffects(player);
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237113_("Ending 6")
            ));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("HE IS DEAD  §7- Some things cannot be waited out.")
            ));
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 160, 40));
        }

        // Crash the client once the title has played
        if (!state.crashed && state.ticks >= 240) {
            // This fires at ENDING tick 240, 180 ticks after the title. Removing the state ends
            // all further ticking for this player.
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.AlexIsDeadCrashPacket(), player);
            states.remove(player.m_20148_());
        }
    }
}
