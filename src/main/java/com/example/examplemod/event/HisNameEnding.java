/*
 * Runs a scripted ending for each player on the server tick. startEnding applies the watcher
 * effects and stores a fresh state. Ten lines then play every 80 ticks, followed by a yellow
 * prompt and a wait. onNameAgain ends the wait and starts four closing lines. An ENDING phase then
 * records completion, shows a title and sends a crash packet. Per-player states sit in a map keyed
 * by UUID and are removed when the player is no longer found or after the crash packet.
 * isWaitingForName and the persistent flag expose the wait.
 */
package com.example.examplemod.event;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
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
public class HisNameEnding {
    /**
     * Persistent-data key that is true only between the end of the opening lines and a successful
     * onNameAgain.
     */
    public static final String AWAITING_NAME_AGAIN = "watch_jar:awaiting_name_again";

    private static final List<String> DIALOGUE_LINES = List.of(
        "...",
        "Alex?",
        "...",
        "No.",
        "You are not calling for him.",
        "You are just saying his name.",
        "...",
        "I haven't heard anyone say his name in nine years.",
        "Say it again.",
        "Please."
    );

    private static final List<String> DIALOGUE_AFTER = List.of(
        "...",
        "Yes.",
        "That's him.",
        "That's exactly him."
    );

    private enum Phase { DIALOGUE, WAITING, AFTER, ENDING }

    private static class EndingState {
        Phase phase = Phase.DIALOGUE;
        int ticks = 0;
        int lineIndex = 0;
        boolean achievementSent = false;
        boolean crashed = false;
    }

    /**
     * Static and shared across all players on the server; entries are added only by startEnding.
     */
    private static final Map<UUID, EndingState> states = new HashMap<>();

    public static void startEnding(ServerPlayer player) {
        WatcherDialogueEvent.applyWatcherEffects(player);
        // A fresh state replaces any earlier one, so calling this mid-script restarts it from the
        // first line.
        states.put(player.m_20148_(), new EndingState());
    }

    public static void onNameAgain(ServerPlayer player) {
        EndingState state = states.get(player.m_20148_());
        if (state == null || state.phase != Phase.WAITING) return;
        // The flag is cleared before leaving WAITING, so the player's data stops marking a reply
        // as expected; calls in any other phase change nothing.
        player.getPersistentData().m_128379_(AWAITING_NAME_AGAIN, false);
        state.phase = Phase.AFTER;
        state.ticks = 0;
        state.lineIndex = 0;
    }

    public static boolean isWaitingForName(ServerPlayer player) {
        EndingState state = states.get(player.m_20148_());
        return state != null && state.phase == Phase.WAITING;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Loops over a copy of the keys because entries can be removed during the loop, both for
        // absent players and in tickEnding.
        for (UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player == null) {
                states.remove(uuid);
                continue;
            }

            EndingState state = states.get(uuid);
            // Counts up in every phase, WAITING included, and is zeroed on each phase change.
            state.ticks++;

            // WAITING has no branch, so nothing is sent while the player's reply is awaited.
            switch (state.phase) {
                case DIALOGUE -> tickDialogue(player, state);
                case AFTER -> tickAfter(player, state);
                case ENDING -> tickEnding(player, state);
            }
        }
    }

    private static void tickDialogue(ServerPlayer player, EndingState state) {
        // The ten lines go out at ticks 80 through 800; at tick 880 the list is used up and the
        // wait begins.
        if (state.ticks % 80 != 0) return;

        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            state.phase = Phase.WAITING;
            state.ticks = 0;
            player.getPersistentData().m_128379_(AWAITING_NAME_AGAIN, true);
            // The prompt is sent once, on the same tick the flag is set.
            player.m_213846_(Component.m_237113_("[ Say his name again. ]").m_130940_(ChatFormatting.YELLOW));
            return;
        }

        String line = DIALOGUE_LINES.get(state.lineIndex);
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

        // Four closing lines go out at ticks 80 to 320; tick 400 switches to ENDING and restarts
        // the count.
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
        // At 60 ticks into ENDING the completion is recorded, the effects are removed and the
        // title is sent, once only, guarded by the flag.
        if (!state.achievementSent && state.ticks >= 60) {
            state.achievementSent = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());
            WatcherDialogueEvent.removeWatcherEffects(player);
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("Ending 9")));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("ALEX  \u00a77- That's exactly him.")));
            // Fade in over 20 ticks, stay for 160 and fade out over 40.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 160, 40));
        }
        // The crash packet follows at tick 240, after the 60-tick title point, and removing the
        // state stops all further ticks for this player.
        if (!state.crashed && state.ticks >= 240) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.HisNameCrashPacket(), player);
            states.remove(player.m_20148_());
        }
    }
}
