/*
 * Runs a timed, per-player ending sequence on the server. startEnding applies the watcher effects
 * and registers a fresh state keyed by the player's UUID, and each server tick then advances every
 * registered state. In the dialogue phase one line goes out every 80 ticks. After the last line
 * the phase switches: the title and completion record follow, then a crash packet, after which the
 * state is dropped. When a UUID no longer resolves to a player, its state is removed and the
 * sequence does not resume.
 */
package com.example.examplemod.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
public class TheDateEnding {

    /**
     * Every entry is lowercase. Set.of rejects duplicates, so adding an entry that is already
     * present throws when the class initializes.
     */
    public static final Set<String> DATE_ANSWERS = Set.of(
            "september 9 2016", "september 9th 2016",
            "september 9, 2016", "september 9th, 2016",
            "9/9/2016", "09/09/2016", "9-9-2016", "09-09-2016",
            "september 9", "september 9th",
            "sept 9 2016", "sept 9th 2016",
            "sept 9, 2016", "sept 9th, 2016",
            "sept 9", "sept 9th",
            "sep 9 2016", "sep 9th 2016",
            "sep 9, 2016", "sep 9th, 2016",
            "sep 9", "sep 9th",
            "9 september 2016", "9th september 2016",
            "9 september", "9th september",
            "2016 september 9",
            "tuesday september 9 2016", "tuesday september 9th 2016",
            "tuesday, september 9, 2016", "tuesday, september 9th, 2016"
    );

    /**
     * Entries equal to "..." only play a quieter sound; every other entry is sent as chat with its
     * own sound. With 21 entries, the last goes out at tick 1680 and the phase switches at tick
     * 1760.
     */
    private static final List<String> DIALOGUE_LINES = List.of(
            "...",
            "What are those numbers.",
            "...",
            "September.",
            "September 9.",
            "...",
            "That was a Tuesday.",
            "...",
            "I remember that day.",
            "Something felt different about the world and I didn't know what.",
            "I thought it was weather.",
            "I spent three days checking the farm for storm damage.",
            "There was no storm.",
            "...",
            "You read the paper.",
            "You came back.",
            "You told me when.",
            "...",
            "Thank you.",
            "I didn't know I needed to know that.",
            "But I think I did."
    );

    private enum Phase { DIALOGUE, ENDING }

    private static class EndingState {
        Phase phase = Phase.DIALOGUE;
        int ticks = 0;
        int lineIndex = 0;
        boolean achievementSent = false;
        boolean crashed = false;
    }

    private static final Map<UUID, EndingState> states = new HashMap<>();

    public static void startEnding(ServerPlayer player) {
        WatcherDialogueEvent.applyWatcherEffects(player);
        // put replaces any existing state, so calling this again for a player restarts the
        // sequence from the first line.
        states.put(player.m_20148_(), new EndingState());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Forge fires this event at both the start and end of each tick; keeping only END makes
        // ticks advance once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Iterates over a copy of the keys because states can be removed during the loop, here and
        // in tickEnding, which would otherwise throw ConcurrentModificationException.
        for (UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player == null) { states.remove(uuid); continue; }

            EndingState state = states.get(uuid);
            state.ticks++;

            if (state.phase == Phase.DIALOGUE) {
                tickDialogue(player, state);
            } else {
                tickEnding(player, state);
            }
        }
    }

    private static void tickDialogue(ServerPlayer player, EndingState state) {
        // ticks is incremented before this check, so the first line goes out at tick 80, not tick
        // 0.
        if (state.ticks % 80 != 0) return;

        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            state.phase = Phase.ENDING;
            // Resetting ticks makes the 60 and 240 thresholds in tickEnding count from the phase
            // switch, not from startEnding.
            state.ticks = 0;
            return;
        }

        String line = DIALOGUE_LINES.get(state.lineIndex);
        if (!line.equals("...")) {
            player.m_213846_(Component.m_237113_("< > " + line));
            player.m_6330_(SoundEvents.f_12490_.m_203334_(),
                SoundSource.MASTER, 1.0f, 1.0f);
        } else {
            player.m_6330_(
                SoundEvents.f_11689_.get(),
                SoundSource.MASTER, 0.4f, 0.6f);
        }

        state.lineIndex++;
    }

    private static void tickEnding(ServerPlayer player, EndingState state) {
        // achievementSent keeps this block to one run, since ticks stays at or above 60 on every
        // later tick. The title animation holds 20, 160 and 40 ticks of fade in, stay and fade
        // out.
        if (!state.achievementSent && state.ticks >= 60) {
            state.achievementSent = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());
            WatcherDialogueEvent.removeWatcherEffects(player);

            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237113_("Ending 8")
            ));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("SEPTEMBER  \u00a77- It had assumed it was weather.")
            ));
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(
                20, 160, 40
            ));
        }

        if (!state.crashed && state.ticks >= 240) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.TheDateCrashPacket(), player);
            states.remove(player.m_20148_());
        }
    }
}
