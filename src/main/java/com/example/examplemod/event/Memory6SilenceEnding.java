/*
 * Runs the Silence ending. startEnding empties the player's inventory and stores a per-player
 * state keyed by UUID. The server's end-of-tick handler then advances that state one tick per
 * call. A frozen player is held still and one Watcher line is sent every 80 ticks. The darkness
 * packet goes out at tick 140, and the book, the ending record and the Watcher's removal all
 * happen at tick 160. The entry is dropped once tick 180 has passed and all five lines are out,
 * which is tick 321.
 */
package com.example.examplemod.event;

import com.example.examplemod.books.watcher.SilenceBook;
import com.example.examplemod.entity.TallWatcherEntity;

import java.util.HashSet;
import java.util.List;

import net.minecraft.network.chat.Component;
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

/**
 * Memory 6 — Ending: Silence
 *
 * The player's inventory is emptied and the Watcher speaks its last messages.
 * The client is sent into darkness, the Silence Book is placed in hotbar
 * position 5, the ending is recorded and the Watcher is removed.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Memory6SilenceEnding {

    private static final String WATCHER_UUID_MOST = "watch_jar:m6_watcher_uuid_most";
    private static final String WATCHER_UUID_LEAST = "watch_jar:m6_watcher_uuid_least";
    private static final String FROZEN = "watch_jar:m6_frozen";

    private static final List<String> MESSAGES = List.of(
            "I understand.",
            "This is what people do.",
            "They come. They take the story. They feel something, I know they feel something, I can tell, and then they leave and they do not say why and they do not say goodbye.",
            "Just like him.",
            "Just like everyone."
    );

    /**
     * Each boolean lets one step run only once. messageTicks counts the ticks since the messages
     * began and sets their spacing.
     */
    private static class SilenceState {
        int ticks = 0;
        boolean darknessSent = false;
        boolean bookGiven = false;
        boolean ending = false;
        boolean cleaned = false;
        int messageIndex = 0;
        int messageTicks = 0;
        boolean messagesStarted = false;
    }

    private static final java.util.Map<java.util.UUID, SilenceState> states = new java.util.HashMap<>();

    /**
     * Replaces any earlier state, then puts the empty stack in every slot and syncs the player's
     * menu so the client sees the empty inventory at once.
     */
    public static void startEnding(ServerPlayer player) {
        states.put(player.m_20148_(), new SilenceState());
        // Clear the whole inventory so it looks empty.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            player.m_150109_().m_6836_(i, ItemStack.f_41583_);
        }
        player.f_36095_.m_38946_();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null || states.isEmpty()) return;

        for (java.util.UUID uuid : new HashSet<>(states.keySet())) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            // A player who has left loses their entry, so the ending stops for them.
            if (player == null) { states.remove(uuid); continue; }
            SilenceState state = states.get(uuid);

            if (player.getPersistentData().m_128471_(FROZEN)) {
                player.m_20334_(0, 0, 0);
                player.f_19864_ = true;
            }

            state.ticks++;
            int t = state.ticks;

            // Messages start on the first tick.
            if (!state.messagesStarted && t >= 1) {
                // This becomes true on the very first tick, so while lines remain, messageTicks
                // equals ticks.
                state.messagesStarted = true;
            }

            if (state.messagesStarted && state.messageIndex < MESSAGES.size()) {
                // messageTicks % 80 == 1 sends lines at 1, 81, 161, 241 and 321. The first line
                // goes out at once, and the last three arrive after the ending has already run at
                // 160.
                state.messageTicks++;
                // Send a message every 4 seconds (80 ticks), send 1 first.
                if (state.messageTicks % 80 == 1) {
                    player.m_213846_(Component.m_237113_("<The Watcher> " + MESSAGES.get(state.messageIndex)));
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12490_.get(), SoundSource.MASTER, 0.5f, 1.0f);
                    state.messageIndex++;
                }
            }

            // Darkness at tick 140 (~7 seconds).
            if (!state.darknessSent && t >= 140) {
                state.darknessSent = true;
                Memory6Network.sendToPlayer(new Memory6Network.SilenceDarknessPacket(), player);
            }

            // Book at tick 160 (~8 seconds).
            if (!state.bookGiven && t >= 160) {
                state.bookGiven = true;
                // Slot 4 is the fifth hotbar slot, and whatever occupies it is replaced; the menu
                // sync makes the book appear straight away.
                player.m_150109_().m_6836_(4, SilenceBook.create());
                player.f_36095_.m_38946_();
            }

            // Shares tick 160 with the book and runs after it: it records the ending, removes the
            // Watcher, takes off an effect, clears FROZEN and sends the camera packet.
            if (!state.ending && t >= 160) {
                state.ending = true;
                EndingRecord.markEndingCompleted(player.m_20194_(), player.m_20148_());
                discardWatcher(player);
                player.m_21195_(MobEffects.f_19597_);
                player.getPersistentData().m_128379_(FROZEN, false);
                Memory6Network.sendToPlayer(new Memory6Network.LockCameraPacket(-1, false), player);
            }

            // Stop ticking this state once the ending is done and all messages are sent.
            if (!state.cleaned && t >= 180 && state.messageIndex >= MESSAGES.size()) {
                state.cleaned = true;
                // The 180 bound is met long before the last message, so the message count decides,
                // and removal happens at tick 321. Removing is allowed because the loop walks a
                // copy of the keys.
                states.remove(uuid);
            }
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
