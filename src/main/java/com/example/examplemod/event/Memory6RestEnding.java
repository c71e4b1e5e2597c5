/*
 * Runs the Rest ending for each player passed to startEnding, driven by the server's end-of-tick
 * event. Per-player progress lives in a static map keyed by UUID. Each tick, a frozen player's
 * motion is zeroed, the counter advances, and either the dialogue step or the fade step runs. The
 * dialogue step sends one line every 80 ticks, then beginFade resets the counter and tells the
 * client to fade. The fade step sends timed lines, fires the ending at 2400 ticks, and 160 ticks
 * later sends the crash packet and drops the entry.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.TallWatcherEntity;
import com.example.examplemod.watch_jar;

import java.util.HashSet;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Memory 6 — Ending 1: Rest
 *
 * The Watcher speaks its farewell lines, then the screen fades out while a few
 * last lines follow. At the end of the fade the Watcher is removed, the
 * "Ending 1" title is shown and the client is told to crash.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Memory6RestEnding {

    /**
     * Persistent-data keys holding the two halves of the Watcher's UUID, read by discardWatcher;
     * the other Memory 6 endings use the same strings, so all must stay in step.
     */
    private static final String WATCHER_UUID_MOST = "watch_jar:m6_watcher_uuid_most";
    private static final String WATCHER_UUID_LEAST = "watch_jar:m6_watcher_uuid_least";
    /**
     * While this flag is true, onServerTick pins the player in place; the ending clears it, so the
     * pinning stops from the next tick.
     */
    private static final String FROZEN = "watch_jar:m6_frozen";
    /**
     * Sent to the client with the fade packet and also the fade tick on which the ending fires, so
     * both sides use one number; at 20 ticks a second it is the two minutes noted.
     */
    private static final int FADE_DURATION = 2400; // 2 minutes

    /**
     * Sent in order, one per 80 ticks: the 10 lines go out at ticks 80 through 800, and the fade
     * begins at tick 880.
     */
    private static final List<String> INITIAL_LINES = List.of(
            "Rest.",
            "I have not rested in nine years.",
            "I did not think someone would give me permission.",
            "I did not know I needed permission.",
            "But I think I did. I think I needed someone to say: you have done enough. You can stop now.",
            "You have done enough.",
            "Thank you for the memories. All of them, his and mine.",
            "Thank you for finding the bridge. I spent a long time on those lanterns.",
            "Thank you for reading his journals. He deserved to be read.",
            "Stay. While I go. I do not want to go without someone here."
    );

    private enum Phase { INITIAL_DIALOGUE, FADING }

    /**
     * Each msg flag guards one timed fade line, endingTriggered guards the title step and crashed
     * guards the last packet, so every step runs once even though its >= check stays true
     * afterwards.
     */
    private static class EndingState {
        Phase phase = Phase.INITIAL_DIALOGUE;
        int ticks = 0;
        int lineIndex = 0;
        boolean msg600 = false;
        boolean msg1200 = false;
        boolean msg1800 = false;
        boolean msg2060 = false;
        boolean msg2140 = false;
        boolean msg2220 = false;
        boolean endingTriggered = false;
        boolean crashed = false;
    }

    /**
     * An entry is removed only when the crash packet goes out or when the player can no longer be
     * found.
     */
    private static final java.util.Map<java.util.UUID, EndingState> states = new java.util.HashMap<>();

    /**
     * Replaces any earlier entry, so calling it again restarts the ending from the first line.
     */
    public static void startEnding(ServerPlayer player) {
        states.put(player.m_20148_(), new EndingState());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Loops over a copy of the keys because entries are removed during the loop, here and in
        // tickFading.
        for (java.util.UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            // A player who has left loses their entry, so the ending does not resume when they
            // rejoin.
            if (player == null) { states.remove(uuid); continue; }
            EndingState state = states.get(uuid);

            // Zero motion while frozen
            if (player.getPersistentData().m_128471_(FROZEN)) {
                player.m_20334_(0, 0, 0);
                player.f_19864_ = true;
            }

            // Incremented before the phase step, so the first call sees ticks == 1 and the first
            // line waits until tick 80.
            state.ticks++;

            if (state.phase == Phase.INITIAL_DIALOGUE) {
                tickInitialDialogue(player, state);
            } else {
                tickFading(player, state);
            }
        }
    }

    /**
     * Acts only when ticks is a multiple of 80. With lineIndex k it sends line k at tick 80*(k+1).
     * On the multiple after the last line it calls beginFade instead of sending anything.
     */
    private static void tickInitialDialogue(ServerPlayer player, EndingState state) {
        // Send lines at intervals, then start fade
        if (state.ticks % 80 != 0) return;

        if (state.lineIndex >= INITIAL_LINES.size()) {
            // Dialogue done, start fading
            beginFade(player, state);
            return;
        }

        player.m_213846_(Component.m_237113_("<The Watcher> " + INITIAL_LINES.get(state.lineIndex)));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        state.lineIndex++;
    }

    /**
     * Resetting ticks to zero makes every threshold in tickFading count from the fade start, not
     * from startEnding.
     */
    private static void beginFade(ServerPlayer player, EndingState state) {
        state.phase = Phase.FADING;
        state.ticks = 0;

        // Give player the Rest Ending disc as they start to drift.
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(watch_jar.MUSIC_DISC_REST_ENDING.get()));

        // Tell client to start the fade
        Memory6Network.sendToPlayer(new Memory6Network.RestStartPacket(), player);
        Memory6Network.sendToPlayer(new Memory6Network.StartFadePacket(FADE_DURATION), player);
        Memory6Network.sendToPlayer(new Memory6Network.LockCameraPacket(-1, false), player);
    }

    /**
     * Each step fires on the first tick its threshold is reached and then sets its flag. Counted
     * from the fade start: lines at 600, 1200, 1800, 2060, 2140 and 2220, the ending at 2400, and
     * the crash packet at 2560.
     */
    private static void tickFading(ServerPlayer player, EndingState state) {
        int t = state.ticks;

        if (!state.msg600 && t >= 600) {
            state.msg600 = true;
            player.m_213846_(Component.m_237113_("<The Watcher> The farm will keep growing for a while. Without maintenance. Then it won't. That's alright."));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        }
        if (!state.msg1200 && t >= 1200) {
            state.msg1200 = true;
            player.m_213846_(Component.m_237113_("<The Watcher> The lanterns on the bridge. I love their design."));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        }
        if (!state.msg1800 && t >= 1800) {
            state.msg1800 = true;
            player.m_213846_(Component.m_237113_("<The Watcher> I learned so much from him. In fifty-five days. I learned words and farming and what it sounds like when someone is content."));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        }
        if (!state.msg2060 && t >= 2060) {
            state.msg2060 = true;
            player.m_213846_(Component.m_237113_("<The Watcher> Tell him, if you find him someday, that the world was good. That what he built was good."));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        }
        if (!state.msg2140 && t >= 2140) {
            state.msg2140 = true;
            player.m_213846_(Component.m_237113_("<The Watcher> Thank you for staying."));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        }
        if (!state.msg2220 && t >= 2220) {
            state.msg2220 = true;
            player.m_213846_(Component.m_237113_("<The Watcher> Goodbye."));
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        }

        // Records the ending first, then removes the Watcher, takes off an effect and clears
        // FROZEN before showing the title.
        if (!state.endingTriggered && t >= FADE_DURATION) {
            state.endingTriggered = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());

            // Remove the watcher entity
            discardWatcher(player);

            player.m_21195_(MobEffects.f_19597_);
            player.getPersistentData().m_128379_(FROZEN, false);

            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("§eEnding 1")));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                    Component.m_237113_("§fREST  §7- You gave peace to something that only knew how to wait.")));
            // Fade-in, stay and fade-out of 20, 100 and 40 ticks add up to 160, the same gap as
            // before the crash packet, so the title runs to its end first.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 100, 40));
        }

        // Crash after fade and achievement
        if (!state.crashed && t >= FADE_DURATION + 160) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.CrashPacket(), player);
            // Removing the entry stops all further ticking for this player. This is allowed
            // mid-loop because onServerTick iterates a copy of the keys.
            states.remove(player.m_20148_());
        }
    }

    /**
     * Does nothing if the MOST key is absent. Otherwise it discards the first TallWatcherEntity
     * whose UUID matches, searching only within 64 blocks of the player's bounding box.
     */
    private static void discardWatcher(ServerPlayer player) {
        if (!player.getPersistentData().m_128441_(WATCHER_UUID_MOST)) return;
        long most = player.getPersistentData().m_128454_(WATCHER_UUID_MOST);
        long least = player.getPersistentData().m_128454_(WATCHER_UUID_LEAST);
        java.util.UUID watcherUUID = new java.util.UUID(most, least);
        ServerLevel level = (ServerLevel) player.m_9236_();
        for (TallWatcherEntity e : level.m_45976_(TallWatcherEntity.class, player.m_20191_().m_82400_(64))) {
            if (e.m_20148_().equals(watcherUUID)) {
                e.m_146870_();
                break;
            }
        }
    }
}
