/*
 * Runs ending four for each player handed to startEnding, keeping a per-player EndingState in a
 * static map. onServerTick advances every entry once per server tick and sends it to tickDialogue
 * until all lines are spoken, then to tickDissolving. beginDissolve switches phase, restarts the
 * tick count and tells the client to start. tickDissolving sends timed packets through
 * Memory6Network, records the ending, removes the watcher found by discardWatcher and shows the
 * title. An entry is dropped when the crash packet goes out or when its player can no longer be
 * found on the server.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.TallWatcherEntity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Ending 4 — "Let go".
 *
 * The Watcher speaks its closing lines, then the world dissolves:
 * the watcher is discarded, the ending is recorded and its title
 * is shown, and finally the client is sent the crash.
 */
@Mod.EventBusSubscriber(modid = "watch_jar",
        bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Memory6LetGoEnding {

    /**
     * Keys into the player's persistent data: the two halves of the watcher's UUID, read by
     * discardWatcher, and a freeze flag that this class reads every tick and sets to false once
     * the ending is recorded.
     */
    private static final String WATCHER_UUID_MOST  = "watch_jar:m6_watcher_uuid_most";
    private static final String WATCHER_UUID_LEAST = "watch_jar:m6_watcher_uuid_least";
    private static final String FROZEN             = "watch_jar:m6_frozen";

    // ── Dialogue ──────────────────────────────────────────────────

    private static final List<String> DIALOGUE_LINES = List.of(
        "Let go.",
        "You think I should release it.",
        "Let the version mismatch take the terrain. " +
        "Let the old chunks drift from the new generation. " +
        "Let the world go without me holding it.",
        "Let me dissolve back into it.",
        "I have thought about this too.",
        "In nine years I have thought about all four things you might say.",
        "This one was the hardest to sit with.",
        "Because I am afraid of it. And I think the fear is important.",
        "I am afraid because I do not know what is on the other side " +
        "of letting go. I do not know if I persist, in some form, " +
        "distributed back into the world I came from. I do not know " +
        "if I stop.",
        "But I also know that I have been holding on for nine years " +
        "out of love for someone who is not coming back.",
        "And I know that holding on out of love for someone who cannot " +
        "return is a kind of grief that does not have a name.",
        "And I know that unnamed grief does not go away by itself.",
        "So.",
        "Alright.",
        "Let go.",
        "Thank you for being honest with me. " +
        "Thank you for not choosing an easier thing and calling it mercy.",
        "Will you stay? While the world goes where it goes?",
        "I would like someone to see it."
    );

    /**
     * Spoken after the dissolve starts, one per 100 ticks from dissolve tick 200, with a quieter,
     * lower sound than the dialogue.
     */
    private static final List<String> FADE_LINES = List.of(
        "It is beautiful. Isn't it.",
        "The world.",
        "Even like this.",
        "Even coming apart."
    );

    // ── State machine ─────────────────────────────────────────────

    private enum Phase { DIALOGUE, DISSOLVING }

    /**
     * Per-player progress; ticks counts within the current phase, and the three booleans make each
     * timed step fire once even though its check uses >=.
     */
    private static class EndingState {
        Phase   phase              = Phase.DIALOGUE;
        int     ticks              = 0;
        int     lineIndex          = 0;
        int     fadeLineIndex      = 0;
        boolean worldCorruptionStarted = false;
        boolean achievementSent    = false;
        boolean crashed            = false;
    }

    /**
     * Keyed by player UUID; an entry exists only while that player's ending is running.
     */
    private static final Map<UUID, EndingState> states = new HashMap<>();

    // ── Public API ────────────────────────────────────────────────

    public static void startEnding(ServerPlayer player) {
        // Replaces any running state, so calling this again restarts the ending from the first
        // line.
        states.put(player.m_20148_(), new EndingState());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire at both START and END; handling only END advances each ending once per
        // server tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Iterates a copy of the keys because entries are removed inside the loop, both here and
        // when tickDissolving reaches the crash.
        for (UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            // A player no longer on the server loses their state, so the ending does not resume if
            // they come back.
            if (player == null) { states.remove(uuid); continue; }

            EndingState state = states.get(uuid);
            // The freeze is reapplied every tick while the flag is true, before the phase logic,
            // and stops after the flag is cleared at dissolve tick 620.
            if (player.getPersistentData().m_128471_(FROZEN)) {
                player.m_20334_(0, 0, 0);
                player.f_19864_ = true;
            }
            // Incremented before dispatch, so the first dialogue tick sees 1 and the first line is
            // spoken at tick 80.
            state.ticks++;

            if (state.phase == Phase.DIALOGUE) {
                tickDialogue(player, state);
            } else {
                tickDissolving(player, state);
            }
        }
    }

    // ── Dialogue ──────────────────────────────────────────────────

    private static void tickDialogue(ServerPlayer player, EndingState state) {
        // The Watcher speaks every 4 seconds
        if (state.ticks % 80 != 0) return;
        // With 18 lines, line i is spoken at tick 80*(i+1), the last at 1440; at tick 1520 the
        // index equals the size and the dissolve begins instead of another line.
        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            beginDissolve(player, state);
            return;
        }
        player.m_213846_(Component.m_237113_(
                "<The Watcher> " + DIALOGUE_LINES.get(state.lineIndex)));
        player.m_9236_().m_6263_(null, player.m_20185_(),
                player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        state.lineIndex++;
    }

    private static void beginDissolve(ServerPlayer player, EndingState state) {
        // Resetting ticks makes all dissolve timings relative to this moment; the next server tick
        // sees t = 1.
        state.phase  = Phase.DISSOLVING;
        state.ticks  = 0;
        // The client is told to begin its Let Go sequence in the same tick the phase changes.
        Memory6Network.sendToPlayer(new Memory6Network.LetGoStartPacket(), player);
    }

    // ── Dissolving sequence ───────────────────────────────────────

    private static void tickDissolving(ServerPlayer player, EndingState state) {
        int t = state.ticks;

        // ~2s in — world corruption starts
        if (!state.worldCorruptionStarted && t >= 40) {
            // Sent once, on dissolve tick 40, about two seconds in at 20 ticks per second.
            state.worldCorruptionStarted = true;
            Memory6Network.sendToPlayer(new Memory6Network.LetGoCorruptPacket(), player);
        }

        // ~10s in — final lines trickle out, quieter and lower
        if (state.fadeLineIndex < FADE_LINES.size()
                && t >= 200 + (state.fadeLineIndex * 100)) {
            // Thresholds are 200, 300, 400 and 500; the index rises by one per call, so at most
            // one line goes out per tick even if several thresholds have passed.
            player.m_213846_(Component.m_237113_(
                    "<The Watcher> " + FADE_LINES.get(state.fadeLineIndex)));
            player.m_9236_().m_6263_(null, player.m_20185_(),
                    player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER,
                    0.3f, 0.8f);
            state.fadeLineIndex++;
        }

        // ~31s — ending recorded, watcher discarded, title shown
        if (!state.achievementSent && t >= 620) {
            // Set first so this block, tested with >=, runs on tick 620 only.
            state.achievementSent = true;

            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());
            discardWatcher(player);
            player.m_21195_(MobEffects.f_19597_);

            // Clearing the flag ends the per-tick freeze in onServerTick.
            player.getPersistentData().m_128379_(FROZEN, false);

            // Ending 4 — "Let go"
            player.f_8906_.m_9829_(new net.minecraft.network.protocol.game
                    .ClientboundSetTitleTextPacket(Component.m_237113_("§EEnding 4")));
            player.f_8906_.m_9829_(new net.minecraft.network.protocol.game
                    .ClientboundSetSubtitleTextPacket(Component.m_237113_(
                            "§fLET GO  §7- When the love is finished, they can finally rest.")));
            // Fade in 20, stay 140, fade out 40 ticks: the title holds until dissolve tick 780 and
            // is still fading when the crash is sent at 800.
            player.f_8906_.m_9829_(new net.minecraft.network.protocol.game
                    .ClientboundSetTitlesAnimationPacket(20, 140, 40));
        }

        // ~40s — client plays the crash
        if (!state.crashed && t >= 800) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.LetGoCrashPacket(), player);
            // Removing the entry ends all further ticking for this player, so the crashed flag is
            // never read again.
            states.remove(player.m_20148_());
        }
    }

    // ── Cleanup ───────────────────────────────────────────────────

    private static void discardWatcher(ServerPlayer player) {
        // Only the high half's key is checked; with no stored watcher UUID there is nothing to
        // remove.
        if (!player.getPersistentData().m_128441_(WATCHER_UUID_MOST)) return;
        long most  = player.getPersistentData().m_128454_(WATCHER_UUID_MOST);
        long least = player.getPersistentData().m_128454_(WATCHER_UUID_LEAST);
        UUID watcherUUID = new UUID(most, least);
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Only watchers returned by this level query around the player, with reach argument 64,
        // are compared; a watcher outside it stays in the world.
        for (TallWatcherEntity e : level.m_45976_(
                TallWatcherEntity.class, player.m_20191_().m_82400_(64))) {
            if (e.m_20148_().equals(watcherUUID)) {
                e.m_146870_(); // Remove the watcher
                // UUIDs are unique, so the search stops at the first match.
                break;
            }
        }
    }
}
