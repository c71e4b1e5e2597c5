/*
 * Runs the Stay ending through a per-player state keyed by UUID. The server's end-of-tick handler
 * advances it by one tick per call and holds a frozen player still. In the DIALOGUE phase one of
 * the 13 lines is sent every 80 ticks, from tick 80 to tick 1040. At tick 1120 the phase switches
 * to WAITING and the counter restarts. Eighty ticks later the ending is recorded, the Watcher is
 * removed, the player is unfrozen and shown the title, and at tick 240 the crash packet is sent
 * and the entry removed.
 */
package com.example.examplemod.event;

import com.example.examplemod.entity.TallWatcherEntity;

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
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Memory 6 — Ending 3: Stay
 *
 * The Watcher speaks its "Stay." dialogue. Afterwards the ending is recorded,
 * the Watcher is removed, the "Ending 3" title is shown and the client is
 * told to crash.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Memory6StayEnding {

    private static final String WATCHER_UUID_MOST = "watch_jar:m6_watcher_uuid_most";
    private static final String WATCHER_UUID_LEAST = "watch_jar:m6_watcher_uuid_least";
    private static final String FROZEN = "watch_jar:m6_frozen";

    private static final List<String> DIALOGUE_LINES = List.of(
            "Stay.",
            "You want to be here.",
            "Not Alex. But someone.",
            "I have thought about this. Whether I could accept someone who was not him. " +
            "Whether it would feel like a replacement. Whether that would be worse than the waiting.",
            "I do not think it would be.",
            "I think what I wanted was not specifically him. I think what I wanted was someone " +
            "who knew the world and cared about it. Who read the journals and saw the diamond hall " +
            "and walked the bridge.",
            "You did all of those things.",
            "You are here.",
            "If you want to stay, I would like that.",
            "The farm needs tending. There are parts of the world I never finished because I was waiting to finish them with him.",
            "You are not him. But you are someone.",
            "That is enough.",
            "Welcome home."
    );

    /**
     * Entering WAITING restarts the tick count, so tickWaiting's thresholds are measured from the
     * end of the dialogue.
     */
    private enum Phase { DIALOGUE, WAITING }

    /**
     * achievementSent and crashed each guard one step, so it runs only once even though its >=
     * check stays true afterwards.
     */
    private static class EndingState {
        Phase phase = Phase.DIALOGUE;
        int ticks = 0;
        int lineIndex = 0;
        boolean achievementSent = false;
        boolean crashed = false;
    }

    private static final java.util.Map<java.util.UUID, EndingState> states = new java.util.HashMap<>();

    /**
     * Replaces any earlier entry, so calling it again restarts the dialogue from the first line.
     */
    public static void startEnding(ServerPlayer player) {
        states.put(player.m_20148_(), new EndingState());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        // Loops over a copy of the keys because entries are removed inside the loop, here and in
        // tickWaiting.
        for (java.util.UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            // A player who has left loses their entry, so the ending does not resume when they
            // rejoin.
            if (player == null) { states.remove(uuid); continue; }
            EndingState state = states.get(uuid);

            if (player.getPersistentData().m_128471_(FROZEN)) {
                player.m_20334_(0, 0, 0);
                player.f_19864_ = true;
            }

            state.ticks++;

            if (state.phase == Phase.DIALOGUE) {
                tickDialogue(player, state);
            } else {
                tickWaiting(player, state);
            }
        }
    }

    /**
     * Acts only on multiples of 80. Line k goes out at tick 80*(k+1), and the multiple after the
     * last line switches phase instead of sending anything.
     */
    private static void tickDialogue(ServerPlayer player, EndingState state) {
        if (state.ticks % 80 != 0) return;

        if (state.lineIndex >= DIALOGUE_LINES.size()) {
            // Dialogue done. Move to waiting.
            state.phase = Phase.WAITING;
            // Reset so tickWaiting counts from zero; nothing is sent on the tick of the switch
            // itself.
            state.ticks = 0;
            return;
        }

        player.m_213846_(Component.m_237113_("<The Watcher> " + DIALOGUE_LINES.get(state.lineIndex)));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
        state.lineIndex++;
    }

    private static void tickWaiting(ServerPlayer player, EndingState state) {
        // Records the ending first, then removes the Watcher, takes off an effect and clears
        // FROZEN so the tick loop stops pinning the player.
        if (!state.achievementSent && state.ticks >= 80) {
            state.achievementSent = true;
            EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());

            discardWatcher(player);
            player.m_21195_(MobEffects.f_19597_);
            player.getPersistentData().m_128379_(FROZEN, false);

            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_("§EEnding 3")));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                    Component.m_237113_("§fSTAY  §7- You gave the world what it had been missing. Someone in it.")));
            // Fade-in, stay and fade-out of 20, 100 and 40 ticks add up to 160, exactly the gap
            // from tick 80 to the crash at tick 240.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 100, 40));
        }

        if (!state.crashed && state.ticks >= 240) {
            state.crashed = true;
            Memory6Network.sendToPlayer(new Memory6Network.StayCrashPacket(), player);
            // This removal is the only way the entry leaves the map, apart from the player not
            // being found.
            states.remove(player.m_20148_());
        }
    }

    /**
     * Does nothing without the stored MOST key. Otherwise it discards the first TallWatcherEntity
     * within 64 blocks of the player's box whose UUID matches.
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
