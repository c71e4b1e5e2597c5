/*
 * Runs the Watcher's final dialogue for one player at a time, keeping all progress in string-keyed
 * flags and counters in that player's persistent data. A button press arms a 100-tick delay. The
 * server tick handler then starts the dialogue, releases one message every 80 ticks, and runs a
 * 2400-tick answer timer. The chat handler ends the timer early when the player types a valid
 * choice. Both the chat and timeout paths go through finishDialogue, which records the choice and
 * hands off to an ending class.
 */
package com.example.examplemod.event;

import com.example.examplemod.ModSounds;
import com.example.examplemod.entity.ModEntities;
import com.example.examplemod.entity.TallWatcherEntity;
import com.example.examplemod.watch_jar;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class Memory6DialogueEvent {

    /**
     * Each key below is a tag name in the player's persistent data. That makes every piece of
     * dialogue state per player, and the tick loop handles each online player on its own.
     */
    public static final String DIALOGUE_STARTED  = "watch_jar:m6_dialogue_started";
    public static final String DIALOGUE_DONE     = "watch_jar:m6_dialogue_done";

    /**
     * AWAITING_CHOICE and TIMER_ACTIVE are set and cleared together. The timer block needs both,
     * and the chat handler only needs AWAITING_CHOICE.
     */
    private static final String AWAITING_CHOICE    = "watch_jar:m6_awaiting_choice";
    private static final String FROZEN             = "watch_jar:m6_frozen";
    private static final String WATCHER_UUID_MOST  = "watch_jar:m6_watcher_uuid_most";
    private static final String WATCHER_UUID_LEAST = "watch_jar:m6_watcher_uuid_least";
    private static final String PENDING_START      = "watch_jar:m6_pending_start";
    private static final String IS_PENDING         = "watch_jar:m6_is_pending";
    /**
     * TICK_COUNTER drives message pacing and TIMER_TICKS drives the countdown. Both count server
     * ticks and are reset to 0 when their phase starts.
     */
    private static final String TICK_COUNTER       = "watch_jar:m6_tick_counter";
    private static final String MESSAGE_INDEX      = "watch_jar:m6_message_index";
    private static final String IS_ACTIVE          = "watch_jar:m6_dialogue_active";
    private static final String TIMER_TICKS        = "watch_jar:m6_timer_ticks";
    private static final String TIMER_ACTIVE       = "watch_jar:m6_timer_active";
    private static final String IN_EVENT           = "watch_jar:m6_in_event";

    /**
     * Shown in order, one per 80 ticks, so these 22 lines take 1760 ticks. On the 23rd step (tick
     * 1840) the index equals the size and the choice timer starts instead.
     */
    private static final List<String> MESSAGES = List.of(
            "You found everything.",
            "All six memories. All six pieces.",
            "You understand now.",
            "What I am. What this was. What he left.",
            "I need to ask you something.",
            "Not what happened to him. I have made peace with not knowing that.",
            "People leave. I understand this now.",
            "What I do not understand is what I do now.",
            "Nine years is a long time to maintain something for someone who is not coming back.",
            "I am tired.",
            "But I do not know how to stop.",
            "You are here. You read the journals. You saw the diamond hall and the pumpkin patch and the bridge.",
            "You know what this was.",
            "So I am asking you.",
            "Four choices. Type the word in chat.",
            "REST, and I will stop maintaining. The loops will cease. The world will grow still. I will sleep.",
            "CONTINUE, and I will keep going. Keep the farm tended. Keep the lanterns lit. Keep waiting. Someone may come. You came. Someone else might.",
            "STAY, and you can be here. Not Alex. But someone. The world has been empty long enough.",
            "LET GO, and I will release the world. Let the version mismatch do what it does. Let the terrain shift as it wants to. Let what was made come apart the way unmaintained things come apart. And in the coming apart, let what I am dissolve back into the world that made me.",
            "Or say nothing.",
            "I have waited nine years.",
            "I can wait two minutes."
    );

    /**
     * Compared against the trimmed, lower-cased chat text. "let go" therefore needs exactly one
     * space between the words.
     */
    private static final java.util.Set<String> VALID_CHOICES = java.util.Set.of(
            "rest", "continue", "stay", "let go"
    );

    /**
     * Length of the answer window in ticks: 2400 ticks is 120 seconds at the normal 20 ticks per
     * second.
     */
    private static final int TIMER_TOTAL = 2400;

    /**
     * Only arms the dialogue. It needs the memory-six flag, and the started flag makes every later
     * press a no-op, even after the dialogue has finished.
     */
    public static void onButtonInteract(ServerPlayer player) {
        if (player.getPersistentData().m_128471_(DIALOGUE_STARTED)) return;
        if (!player.getPersistentData().m_128471_("watch_jar:read_memory6")) return;

        player.getPersistentData().m_128379_(DIALOGUE_STARTED, true);
        // Starting the counter at 0 means the tick handler reaches 100, and calls beginDialogue,
        // on the 100th tick after the press.
        player.getPersistentData().m_128405_(PENDING_START, 0);
        player.getPersistentData().m_128379_(IS_PENDING, true);
    }

    // -------------------------------------------------------------------------
    // Dialogue begin
    // -------------------------------------------------------------------------

    private static void beginDialogue(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();

        // Duration Integer.MAX_VALUE with amplifier 127 keeps the effect on for the whole
        // dialogue. FROZEN is stored so onPlayerLogin can reapply it after a reconnect.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, Integer.MAX_VALUE, 127, false, false));
        player.getPersistentData().m_128379_(FROZEN, true);

        TallWatcherEntity watcher = new TallWatcherEntity(ModEntities.TALL_WATCHER.get(), level);
        // Only the x and z parts of the look vector are scaled by 4. A player looking steeply up
        // or down gets the watcher much closer than 4 blocks, directly underfoot at the extreme.
        // The watcher always stands at the player's feet height.
        Vec3 lookDir = player.m_20154_();
        double wx = player.m_20185_() + lookDir.f_82479_ * 4.0;
        double wz = player.m_20189_() + lookDir.f_82481_ * 4.0;
        double wy = player.m_20186_();
        // Yaw from the watcher back to the player. For a player facing +z, the offset is (0, -4),
        // which gives about ±180 degrees, so the watcher turns to face -z, toward the player.
        float yawToPlayer = (float) Math.toDegrees(Math.atan2(-(player.m_20185_() - wx), player.m_20189_() - wz));
        watcher.m_7678_(wx, wy, wz, yawToPlayer, 0.0F);
        // Head and body rotation are set to the same yaw as the position, so the watcher does not
        // snap to another facing on its first tick.
        watcher.m_5616_(yawToPlayer);
        watcher.m_5618_(yawToPlayer);
        watcher.m_21557_(true);
        watcher.m_21530_();
        level.m_7967_(watcher);

        level.m_6263_(null, wx, wy, wz, SoundEvents.f_215776_, SoundSource.HOSTILE, 2.0F, 0.5F);

        // The UUID is stored as two longs so clearLookBlock and finishDialogue can find this same
        // watcher later among nearby entities.
        player.getPersistentData().m_128356_(WATCHER_UUID_MOST, watcher.m_20148_().getMostSignificantBits());
        player.getPersistentData().m_128356_(WATCHER_UUID_LEAST, watcher.m_20148_().getLeastSignificantBits());

        // Passes the watcher's entity id so the client can aim the camera at it. The watcher must
        // already be added to the level before this call.
        Memory6Network.sendToPlayer(new Memory6Network.LockCameraPacket(watcher.m_19879_(), true), player);

        // IS_ACTIVE and IN_EVENT are set last. In the tick where beginDialogue runs, the same loop
        // pass goes on to clear a looked-at block and count message tick 1.
        player.getPersistentData().m_128405_(TICK_COUNTER, 0);
        player.getPersistentData().m_128405_(MESSAGE_INDEX, 0);
        player.getPersistentData().m_128379_(IS_ACTIVE, true);
        player.getPersistentData().m_128379_(IN_EVENT, true);
    }

    // -------------------------------------------------------------------------
    // Tick handler
    // -------------------------------------------------------------------------

    private static void clearLookBlock(ServerPlayer player) {
        // Runs every tick while IN_EVENT is set. It casts a 64-block ray from the player's eyes
        // and overwrites the first block it meets, unless one of the checks below returns first.
        ServerLevel level = (ServerLevel) player.m_9236_();

        java.util.UUID watcherUUID = null;
        if (player.getPersistentData().m_128441_(WATCHER_UUID_MOST)) {
            watcherUUID = new java.util.UUID(
                    player.getPersistentData().m_128454_(WATCHER_UUID_MOST),
                    player.getPersistentData().m_128454_(WATCHER_UUID_LEAST));
        }

        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // The end point is eye position plus the unit look vector times 64, so blocks beyond 64
        // blocks are never touched.
        Vec3 reach = eyePos.m_82549_(lookVec.m_82490_(64.0));

        // OUTLINE shape with fluids ignored, so the ray passes through water and lava and stops at
        // the first block outline.
        BlockHitResult hit = level.m_45547_(new ClipContext(
                eyePos, reach, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

        // Nothing within reach, or a hit state that passes m_60795_ or is Blocks.f_50752_, leaves
        // the world unchanged for this tick.
        if (hit.m_6662_() == HitResult.Type.MISS) return;
        BlockPos hitPos = hit.m_82425_();

        if (level.m_8055_(hitPos).m_60795_()) return;
        if (level.m_8055_(hitPos).m_60713_(Blocks.f_50752_)) return;

        // Spares the block if the recorded watcher is within 2 blocks of the hit position. Other
        // TallWatcherEntity instances do not count, and before any UUID is stored the block is
        // always replaced.
        if (watcherUUID != null) {
            final java.util.UUID finalWatcherUUID = watcherUUID;
            boolean hittingWatcher = level.m_45976_(TallWatcherEntity.class,
                            player.m_20191_().m_82400_(64.0))
                    .stream()
                    .anyMatch(e -> e.m_20148_().equals(finalWatcherUUID)
                            && e.m_20183_().m_123314_(hitPos, 2.0));
            if (hittingWatcher) return;
        }

        // Sets the default state of Blocks.f_50016_. Because this repeats each tick, every block
        // the player looks at during the event is replaced in turn.
        level.m_46597_(hitPos, Blocks.f_50016_.m_49966_());
    }

    /**
     * Sends the same "<The Watcher>" prefix and sound as the scripted messages, so the timer lines
     * look like part of the dialogue.
     */
    private static void sendTimerMessage(ServerPlayer player, String text) {
        player.m_213846_(net.minecraft.network.chat.Component.m_237113_("<The Watcher> " + text));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12490_.get(),
                SoundSource.MASTER, 0.5F, 1.0F);
    }

    /**
     * Does nothing if no server is running or the player is offline. It only stops the look-block
     * clearing, and leaves the message, timer and freeze state as they were.
     */
    public static void removeFromEvent(java.util.UUID uuid) {
        MinecraftServer server = net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        ServerPlayer player = server.m_6846_().m_11259_(uuid);
        if (player != null) {
            player.getPersistentData().m_128379_(IN_EVENT, false);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        var data = player.getPersistentData();
        // The slowness effect is reapplied on every login while FROZEN is stored, so reconnecting
        // does not free a player mid-dialogue.
        if (data.m_128471_(FROZEN)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, Integer.MAX_VALUE, 127, false, false));
        }
    }

    @SubscribeEvent
    public static void onServerTick(net.minecraftforge.event.TickEvent.ServerTickEvent event) {
        // Acting only in the END phase means each counter advances exactly once per server tick.
        if (event.phase != net.minecraftforge.event.TickEvent.Phase.END) return;
        MinecraftServer server = event.getServer();
        if (server == null) return;

        // Each check below reads the flags again instead of branching once, so a phase that
        // changes flags earlier in the loop affects later checks in the same tick.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            var data = player.getPersistentData();

            if (data.m_128471_(IS_PENDING)) {
                int t = data.m_128451_(PENDING_START) + 1;
                data.m_128405_(PENDING_START, t);
                // Fires once: clearing IS_PENDING here stops both the counter and any repeat call
                // of beginDialogue.
                if (t >= 100) {
                    data.m_128379_(IS_PENDING, false);
                    beginDialogue(player);
                }
            }

            if (data.m_128471_(IN_EVENT)) {
                clearLookBlock(player);
            }

            // Velocity is only zeroed while messages are playing. During the answer timer, only
            // the effect from beginDialogue holds the player.
            if (data.m_128471_(IS_ACTIVE)) {
                if (data.m_128471_(FROZEN)) {
                    player.m_20334_(0, 0, 0);
                    player.f_19864_ = true;
                }

                int ticks = data.m_128451_(TICK_COUNTER) + 1;
                data.m_128405_(TICK_COUNTER, ticks);

                // Every 80th tick the next line is shown. Once the index passes the last message,
                // this phase hands over to the timer and clears IS_ACTIVE so it never runs again.
                if (ticks % 80 == 0) {
                    int idx = data.m_128451_(MESSAGE_INDEX);
                    if (idx >= MESSAGES.size()) {
                        data.m_128379_(AWAITING_CHOICE, true);
                        data.m_128379_(IS_ACTIVE, false);
                        data.m_128405_(TIMER_TICKS, 0);
                        data.m_128379_(TIMER_ACTIVE, true);
                        // Tells the client the full window of 2400 ticks before the first
                        // countdown tick.
                        Memory6Network.sendToPlayer(new Memory6Network.TimerPacket(TIMER_TOTAL), player);
                    } else {
                        player.m_213846_(net.minecraft.network.chat.Component.m_237113_("<The Watcher> " + MESSAGES.get(idx)));
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12490_.get(),
                            SoundSource.MASTER, 0.5F, 1.0F);
                        data.m_128405_(MESSAGE_INDEX, idx + 1);
                    }
                }
            }

            // Timer handling
            if (data.m_128471_(TIMER_ACTIVE) && data.m_128471_(AWAITING_CHOICE)) {
                // Runs only while both timer flags are set. The chat handler clears them, which
                // stops this block on the next tick.
                int t = data.m_128451_(TIMER_TICKS) + 1;
                data.m_128405_(TIMER_TICKS, t);
                if (t % 20 == 0) {
                    // Integer seconds remaining. For example, t=2200 gives (2400-2200)/20 = 10,
                    // the first second that switches to the heavy clock sound.
                    int secondsLeft = (TIMER_TOTAL - t) / 20;
                    Memory6Network.sendToPlayer(new Memory6Network.TimerPacket(TIMER_TOTAL - t), player);
                    net.minecraft.sounds.SoundEvent soundEvent = secondsLeft <= 10
                            ? ModSounds.CLOCK_HEAVY.get()
                            : ModSounds.CLOCK.get();
                    watch_jar.LOGGER.info("Playing clock sound: {} at second {}", soundEvent.m_11660_(), secondsLeft);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            soundEvent, SoundSource.MASTER, 1.0F, 1.0F);
                }
                // The scripted lines fire on exact tick values, so each one appears once. For
                // example, 600 ticks is 30 seconds into the window.
                if (t == 600) sendTimerMessage(player, "You are not going to answer.");
                if (t == 900) sendTimerMessage(player, "That's alright. Take your time. I am patient. Nine years.");
                if (t == 1200) sendTimerMessage(player, "You're still thinking. That's good. Think carefully.");
                if (t == 1500) sendTimerMessage(player, "Please.");
                if (t == 1600) sendTimerMessage(player, "Please. I know you're there. I can see you.");
                if (t == 1700) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        net.minecraft.sounds.SoundEvents.f_215776_, SoundSource.HOSTILE, 1.5F, 0.4F);
                }
                if (t == 1800) sendTimerMessage(player, "You're not going to answer.");
                if (t == 1840) sendTimerMessage(player, "You're just going to stand there.");
                if (t == 1880) sendTimerMessage(player, "Like he did.");
                if (t == 1920) sendTimerMessage(player, "At the end. He stood at spawn and he didn't say anything and then he logged off and he didn't come back.");
                if (t == 1980) sendTimerMessage(player, "You're doing the same thing.");
                if (t == 2040) sendTimerMessage(player, "You read the journals. You found the memories. You walked the bridge and you stood in the diamond hall and you read what I wrote about the pumpkins.");
                if (t == 2100) sendTimerMessage(player, "And you're just standing there.");
                if (t == 2140) sendTimerMessage(player, "Not even the courtesy of a word.");
                if (t == 2320) sendTimerMessage(player, "Fine.");
                // At t=2400 the final countdown packet carries 0. It is followed in the same tick
                // by -1 in place of a count, then the silence ending.
                if (t >= TIMER_TOTAL) {
                    data.m_128379_(AWAITING_CHOICE, false);
                    data.m_128379_(TIMER_ACTIVE, false);
                    Memory6Network.sendToPlayer(new Memory6Network.TimerPacket(-1), player);
                    finishDialogue(player, "nothing");
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Chat listener — catches the typed choice
    // -------------------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        // Chat outside the answer window is left untouched.
        if (!player.getPersistentData().m_128471_(AWAITING_CHOICE)) return;

        // "  Let Go " becomes "let go" and matches. Any other text passes through as normal chat
        // and the timer keeps running.
        String msg = event.getMessage().getString().trim().toLowerCase(java.util.Locale.ROOT);
        if (!VALID_CHOICES.contains(msg)) return;

        // Cancelling keeps the answer out of public chat. The player alone gets a local echo in
        // the usual "<name> message" form.
        event.setCanceled(true);
        player.m_213846_(net.minecraft.network.chat.Component.m_237113_("<" + player.m_7755_().getString() + "> " + msg));
        // Both timer flags must be cleared before finishDialogue. Otherwise the next tick could
        // also reach the timeout and start a second ending.
        player.getPersistentData().m_128379_(AWAITING_CHOICE, false);
        player.getPersistentData().m_128379_(TIMER_ACTIVE, false);
        Memory6Network.sendToPlayer(new Memory6Network.TimerPacket(-1), player);

        finishDialogue(player, msg);
    }

    // -------------------------------------------------------------------------
    // Finish
    // -------------------------------------------------------------------------

    private static void finishDialogue(ServerPlayer player, String choice) {
        // Cleared first so block replacement stops on the next tick, whichever branch runs.
        player.getPersistentData().m_128379_(IN_EVENT, false);
        MinecraftServer server = player.m_20194_();

        // Each recognised choice, and "nothing" from the timeout, marks the dialogue done, stores
        // the choice string, records the ending when a server is present, and hands control to its
        // own ending class before returning.
        if (choice.equals("rest")) {
            player.getPersistentData().m_128379_(DIALOGUE_DONE, true);
            player.getPersistentData().m_128359_("watch_jar:m6_choice", choice);
            if (server != null) EndingRecord.markEndingCompleted(server, player.m_20148_());
            Memory6RestEnding.startEnding(player);
            return;
        }
        if (choice.equals("continue")) {
            player.getPersistentData().m_128379_(DIALOGUE_DONE, true);
            player.getPersistentData().m_128359_("watch_jar:m6_choice", choice);
            if (server != null) EndingRecord.markEndingCompleted(server, player.m_20148_());
            Memory6ContinueEnding.startEnding(player);
            return;
        }
        if (choice.equals("stay")) {
            player.getPersistentData().m_128379_(DIALOGUE_DONE, true);
            player.getPersistentData().m_128359_("watch_jar:m6_choice", choice);
            if (server != null) EndingRecord.markEndingCompleted(server, player.m_20148_());
            Memory6StayEnding.startEnding(player);
            return;
        }
        if (choice.equals("let go")) {
            player.getPersistentData().m_128379_(DIALOGUE_DONE, true);
            player.getPersistentData().m_128359_("watch_jar:m6_choice", choice);
            if (server != null) EndingRecord.markEndingCompleted(server, player.m_20148_());
            Memory6LetGoEnding.startEnding(player);
            return;
        }
        if (choice.equals("nothing")) {
            // No answer before the timer ran out: silence ending
            player.getPersistentData().m_128379_(DIALOGUE_DONE, true);
            player.getPersistentData().m_128359_("watch_jar:m6_choice", "nothing");
            if (server != null) EndingRecord.markEndingCompleted(server, player.m_20148_());
            Memory6SilenceEnding.startEnding(player);
            return;
        }

        player.m_21195_(MobEffects.f_19597_);
        player.getPersistentData().m_128379_(FROZEN, false);
        player.getPersistentData().m_128379_(DIALOGUE_DONE, true);

        Memory6Network.sendToPlayer(new Memory6Network.LockCameraPacket(-1, false), player);

        if (player.getPersistentData().m_128441_(WATCHER_UUID_MOST)) {
            long most  = player.getPersistentData().m_128454_(WATCHER_UUID_MOST);
            long least = player.getPersistentData().m_128454_(WATCHER_UUID_LEAST);
            java.util.UUID watcherUUID = new java.util.UUID(most, least);
            ServerLevel level = (ServerLevel) player.m_9236_();
            for (TallWatcherEntity e : level.m_45976_(TallWatcherEntity.class, player.m_20191_().m_82400_(64.0))) {
                if (e.m_20148_().equals(watcherUUID)) {
                    e.m_146870_();
                    break;
                }
            }
        }

        player.getPersistentData().m_128359_("watch_jar:m6_choice", choice);
    }
}
