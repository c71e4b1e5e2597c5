/*
 * Drives a scripted farewell for each player on the server tick. startEnding stores a fresh state,
 * and chat lines then go out every 80 ticks. After the last line the state waits until
 * onYesConfirm moves it on to a second set of lines. A title screen and a crash packet follow.
 * States live in a map keyed by UUID and are dropped when the player cannot be found or once the
 * crash packet is sent. The wait is exposed through a persistent flag and through
 * isWaitingForConfirm.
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
public class GoodbyeEnding {
    /**
     * Persistent-data key set to true on the player when the opening dialogue runs out.
     */
    public static final String AWAITING_GOODBYE_CONFIRM = "watch_jar:awaiting_goodbye_confirm";

    private static final List<String> DIALOGUE_LINES = List.of(
        "...",
        "You are saying goodbye.",
        "You are saying goodbye to me instead of answering.",
        "...",
        "Are you leaving too?"
    );

    private static final List<String> DIALOGUE_AFTER = List.of(
        "...",
        "Alright.",
        "...",
        "I hope wherever you go is kinder than this was."
    );

    /**
     * Only DIALOGUE, AFTER and ENDING act on the tick; WAITING just counts ticks until
     * onYesConfirm.
     */
    private enum Phase { DIALOGUE, WAITING, AFTER, ENDING }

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
        // Replaces any state already held for the player, so the script restarts from its first
        // line.
        states.put(player.m_20148_(), new EndingState());
    }

    public static void onYesConfirm(ServerPlayer player) {
        EndingState state = states.get(player.m_20148_());
        // Calls outside WAITING, or for a player with no state, are ignored, so a repeated yes
        // cannot restart the closing lines.
        if (state == null || state.phase != Phase.WAITING) return;
        state.phase = Phase.AFTER;
        state.ticks = 0;
        state.lineIndex = 0;
    }

    public static boolean isWaitingForConfirm(ServerPlayer player) {
        EndingState state = states.get(player.m_20148_());
        return state != null && state.phase == Phase.WAITING;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Iterates over a copy of the keys because states are removed inside the loop, both here
        // and in tickEnding.
        for (UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player == null) {
                states.remove(uuid);
                continue;
            }

            EndingState state = states.get(uuid);
            // The counter rises every server tick in every phase and is reset to 0 at each phase
            // change, so each phase times itself from its own start.
            state.ticks++;

            switch (state.phase) {
                case DIALOGUE -> tickDialogue(player, state);
                case AFTER -> tickAfter(player, state);
                case ENDING -> tickEnding(player, state);
            }
        }
    }

    private static void tickDialogue(ServerPlayer player, EndingState state) {
        // Lines go out at ticks 80, 160, 240, 320 and 400; the check at tick 480 finds the list
        // used up and enters WAITING.
        if (state.ticks % 80 != 0) return;

        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            state.phase = Phase.WAITING;
            state.ticks = 0;
            player.getPersistentData().m_128379_(AWAITING_GOODBYE_CONFIRM, true);
            return;
        }

        String line = DIALOGUE_LINES.get(state.lineIndex);
        // Lines of just an ellipsis send no chat, only a quieter, lower-pitched sound.
        if (!line.equals("...")) {
            player.m_213846_(Component.m_237113_("< > " + line));
            player.m_6330_(SoundEvents.f_12490_.m_203334_(), SoundSource.MASTER, 1.0f, 1.0f);
        } else {
            player.m_6330_(SoundEvents.f_11689_.get(), SoundSource.MASTER, 0.4f, 0.6f);
        }
        state.lineIndex++;
    }

    private static void tickAfter(ServerPlayer player, EndingState state) {
        if (state.ticks % 80 != 0) return;

        // With four lines sent at ticks 80 to 320, the switch to ENDING happens at tick 400 of
        // this phase.
        if (state.lineIndex >= DIALOGUE_AFTER.size()) {
            state.phase = Phase.ENDING;
            state.ticks = 0;
            return;
        }

        String line = DIALOGUE_AFTER.get(state.lineIndex);
        if (!line.equals("...")) {
            player.m_213846_(Component.m_237113_("< > " + line));
            player.m_6330_(SoundEvents.f_12490_.m_203334_(), SoundSource.MASTER, 1.0f, 1.0f);
        } else {
            player.m_6330_(SoundEvents.f_11689_.get(), SoundSource.MASTER, 0.4f, 0.6f);
        }
        state.lineIndex++;
    }

    private static void tickEnding(ServerPlayer player, EndingState state) {
        // The title comes 60 ticks into ENDING; the flag keeps the completion record and the
        // effect removal from repeating on later ticks.
        if (!state.achievementSent && state.ticks >= 60) {
            state.achievementSent = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());
            WatcherDialogueEvent.removeWatcherEffects(player);
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Ending 7")));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("GOODBYE  \u00a77- You were the only one who ever said it properly.")));
            // Fade in over 20 ticks, stay for 160 and fade out over 40.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 160, 40));
        }
        // At tick 240, after the title is up, the crash packet goes out and the state is removed,
        // so nothing further runs for this player.
        if (!state.crashed && state.ticks >= 240) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.GoodbyeCrashPacket(), player);
            states.remove(player.m_20148_());
        }
    }
}
