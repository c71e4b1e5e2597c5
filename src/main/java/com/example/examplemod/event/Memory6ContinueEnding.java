/*
 * Runs a scripted ending for each registered player from the server tick. startEnding stores a
 * fresh per-player state, and each end-of-tick pass moves it forward. In the DIALOGUE phase, one
 * Watcher line goes out as chat with a sound every 80 ticks. After the last line, the state
 * switches to WAITING and its counter resets. At tick 80 of WAITING it records the ending, removes
 * the stored Watcher entity, clears the frozen flag and shows a title; at tick 180 it sends the
 * crash packet and drops the state. Players no longer found on the server are dropped on the next
 * tick.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.TallWatcherEntity;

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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Memory6ContinueEnding {

    /**
     * The Watcher's UUID is kept in the player's persistent data as two longs, which
     * discardWatcher rebuilds into a UUID.
     */
    private static final String WATCHER_UUID_MOST  = "watch_jar:m6_watcher_uuid_most";
    private static final String WATCHER_UUID_LEAST = "watch_jar:m6_watcher_uuid_least";
    /**
     * Persistent-data flag; while it is true the tick loop holds the player still, and tickWaiting
     * sets it to false.
     */
    private static final String FROZEN = "watch_jar:m6_frozen";

    private static final List<String> DIALOGUE_LINES = List.of(
        "Continue.",
        "You think someone might come.",
        "You think it is not finished yet.",
        "I had considered this. I had decided to stop considering it, because hoping is harder than waiting and I had already done so much waiting.",
        "But you came. That is true. Alex never came back, and I thought no one would, and you came.",
        "Maybe that is what this world does. Maybe it finds people who need to find it.",
        "Alright.",
        "I will keep going.",
        "The farm will be tended. I will maintain the loops to protect the world.",
        "And if someone comes, as you came, I will be here.",
        "Thank you for believing it was worth continuing.",
        "I had forgotten how to believe that.",
        "I remember now."
    );

    private enum Phase { DIALOGUE, WAITING }

    /**
     * Mutable per-player progress; ticks counts server ticks since the current phase began, and
     * the two booleans make each WAITING action fire once.
     */
    private static class EndingState {
        Phase phase   = Phase.DIALOGUE;
        int ticks     = 0;
        int lineIndex = 0;
        boolean achievementSent = false;
        boolean crashed         = false;
    }

    private static final Map<UUID, EndingState> states = new HashMap<>();

    public static void startEnding(ServerPlayer player) {
        // Replaces any state already held for this player, so calling it again restarts the
        // dialogue from its first line.
        states.put(player.m_20148_(), new EndingState());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so each state advances exactly once per server tick.
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Iterates a copy of the keys because entries are removed during the loop, here and in
        // tickWaiting, which would otherwise break iteration over the HashMap.
        for (UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player == null) { states.remove(uuid); continue; }

            EndingState state = states.get(uuid);

            // Hold the player in place while frozen
            if (player.getPersistentData().m_128471_(FROZEN)) {
                player.m_20334_(0, 0, 0);
                player.f_19864_ = true;
            }

            // Incremented before dispatch, so after a phase reset to zero the first check sees 1.
            state.ticks++;

            if (state.phase == Phase.DIALOGUE) {
                tickDialogue(player, state);
            } else {
                tickWaiting(player, state);
            }
        }
    }

    private static void tickDialogue(ServerPlayer player, EndingState state) {
        // With 13 lines, they go out at ticks 80, 160 and so on up to 1040; at tick 1120 lineIndex
        // is 13 and the phase switches, leaving one silent interval after the last line.
        if (state.ticks % 80 != 0) return;

        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            state.phase = Phase.WAITING;
            state.ticks = 0;
            return;
        }

        player.m_213846_(Component.m_237113_("<The Watcher> " + DIALOGUE_LINES.get(state.lineIndex)));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);

        state.lineIndex++;
    }

    private static void tickWaiting(ServerPlayer player, EndingState state) {
        // Fires 80 ticks after the phase reset; achievementSent stops it repeating on later ticks.
        if (!state.achievementSent && state.ticks >= 80) {
            state.achievementSent = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());

            discardWatcher(player);
            player.m_21195_(MobEffects.f_19597_);
            // Clearing the flag ends the hold in onServerTick from the next tick on.
            player.getPersistentData().m_128379_(FROZEN, false);

            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                Component.m_237113_("§EEnding 2")));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                Component.m_237113_("§fCONTINUE  §7- Some things are worth keeping alive.")));
            // Fade-in, stay and fade-out times in ticks: 20, 100 and 40.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 100, 40));
        }

        // Fires 100 ticks after the title is sent. Removing the state ends all further processing
        // for this player until startEnding is called again.
        if (!state.crashed && state.ticks >= 180) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.ContinueCrashPacket(), player);
            states.remove(player.m_20148_());
        }
    }

    private static void discardWatcher(ServerPlayer player) {
        // Only the most-significant key is checked; if it is absent, no Watcher is searched for.
        if (!player.getPersistentData().m_128441_(WATCHER_UUID_MOST)) return;
        long most  = player.getPersistentData().m_128454_(WATCHER_UUID_MOST);
        long least = player.getPersistentData().m_128454_(WATCHER_UUID_LEAST);
        UUID watcherUUID = new UUID(most, least);

        ServerLevel level = (ServerLevel) player.m_9236_();
        // Only Watchers in the player's current level within the player's box grown by 64 blocks
        // are found, so a farther one stays. The first UUID match is discarded and the loop stops.
        List<TallWatcherEntity> nearby = level.m_45976_(
            TallWatcherEntity.class, player.m_20191_().m_82400_(64.0));
        for (TallWatcherEntity e : nearby) {
            if (e.m_20148_().equals(watcherUUID)) {
                e.m_146870_();
                break;
            }
        }
    }
}
