/*
 * Declares one Forge SimpleChannel for the mod's ending sequences, registers every packet type on
 * it and offers two send helpers. register() gives each packet class a numeric id from a counter
 * in call order, so both sides must run the same register() in the same order before anything is
 * sent. Each packet class pairs an encode method with a FriendlyByteBuf constructor that reads the
 * fields back in the same order. Its handle method queues work onto the receiving side's main
 * thread and marks the packet handled. All packets but ReturningPlayerSkipPacket go from server to
 * client and call static methods of client classes.
 */
package com.example.examplemod.event;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Central networking for the Memory6 endings.
 *
 *   S2C LockCameraPacket  — server locks client camera to the Watcher
 *   S2C TimerPacket       — countdown sync to client overlay
 */
public class Memory6Network {

    /**
     * Version string exchanged when connecting; both sides must report this exact value.
     */
    private static final String PROTOCOL = "m6v1";

    /**
     * The channel name is watch_jar:memory6; the two predicates accept the peer's version on the
     * client and server side only when it equals PROTOCOL, so a peer with a different string is
     * refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("watch_jar", "memory6"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * Next message id; ids follow registration order, so adding a packet anywhere but the end
     * shifts the ids of every later one.
     */
    private static int nextId = 0;
    /**
     * Shared by all callers of register, so the first call decides the whole id table.
     */
    private static boolean registered = false;

    /**
     * Twenty messages are registered, ids 0 through 19; for example LetGoStartPacket gets 7, and
     * ReturningPlayerSkipPacket, the only client-to-server one, gets 15.
     */
    public static void register() {
        // Returns without effect after the first call, so the same classes are never registered
        // again under fresh ids.
        if (registered) return;
        // Set before registering, so the flag is already true even if one of the registration
        // calls throws.
        registered = true;

        // S2C: lock/unlock camera onto a specific entity
        CHANNEL.registerMessage(nextId++,
                LockCameraPacket.class,
                LockCameraPacket::encode,
                LockCameraPacket::new,
                LockCameraPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: countdown tick for the HUD timer
        CHANNEL.registerMessage(nextId++,
                TimerPacket.class,
                TimerPacket::encode,
                TimerPacket::new,
                TimerPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: start the Memory6 rest ending
        CHANNEL.registerMessage(nextId++,
                RestStartPacket.class,
                RestStartPacket::encode,
                RestStartPacket::new,
                RestStartPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: trigger the rest ending fade
        CHANNEL.registerMessage(nextId++,
                StartFadePacket.class,
                StartFadePacket::encode,
                StartFadePacket::new,
                StartFadePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: end of rest — client plays crash sequence
        CHANNEL.registerMessage(nextId++,
                CrashPacket.class,
                CrashPacket::encode,
                CrashPacket::new,
                CrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: The Continue — crash
        CHANNEL.registerMessage(nextId++,
                ContinueCrashPacket.class,
                ContinueCrashPacket::encode,
                ContinueCrashPacket::new,
                ContinueCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: The Stay — crash
        CHANNEL.registerMessage(nextId++,
                StayCrashPacket.class,
                StayCrashPacket::encode,
                StayCrashPacket::new,
                StayCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: Ending 4 — The Let Go (dissolve start)
        CHANNEL.registerMessage(nextId++,
                LetGoStartPacket.class,
                LetGoStartPacket::encode,
                LetGoStartPacket::new,
                LetGoStartPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: Ending 4 — world corruption
        CHANNEL.registerMessage(nextId++,
                LetGoCorruptPacket.class,
                LetGoCorruptPacket::encode,
                LetGoCorruptPacket::new,
                LetGoCorruptPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: Ending 4 — game crash
        CHANNEL.registerMessage(nextId++,
                LetGoCrashPacket.class,
                LetGoCrashPacket::encode,
                LetGoCrashPacket::new,
                LetGoCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: The Silence — darkness
        CHANNEL.registerMessage(nextId++,
                SilenceDarknessPacket.class,
                SilenceDarknessPacket::encode,
                SilenceDarknessPacket::new,
                SilenceDarknessPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: The Silence — crash
        CHANNEL.registerMessage(nextId++,
                SilenceCrashPacket.class,
                SilenceCrashPacket::encode,
                SilenceCrashPacket::new,
                SilenceCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: set the client's timer overlay value directly
        CHANNEL.registerMessage(nextId++,
                SetTimerPacket.class,
                SetTimerPacket::encode,
                SetTimerPacket::new,
                SetTimerPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: Trigger achievement overlay for Memory6 Silence
        CHANNEL.registerMessage(nextId++,
                SilenceAchievementPacket.class,
                SilenceAchievementPacket::encode,
                SilenceAchievementPacket::new,
                SilenceAchievementPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: Returning Player - open the prompt screen
        CHANNEL.registerMessage(nextId++,
                ReturningPlayerPromptPacket.class,
                ReturningPlayerPromptPacket::encode,
                ReturningPlayerPromptPacket::new,
                ReturningPlayerPromptPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // C2S: Returning Player - skip chosen
        CHANNEL.registerMessage(nextId++,
                ReturningPlayerSkipPacket.class,
                ReturningPlayerSkipPacket::encode,
                ReturningPlayerSkipPacket::new,
                ReturningPlayerSkipPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        // S2C: "Alex Is Dead" Ending - crash
        CHANNEL.registerMessage(nextId++,
                AlexIsDeadCrashPacket.class,
                AlexIsDeadCrashPacket::encode,
                AlexIsDeadCrashPacket::new,
                AlexIsDeadCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: "Goodbye" Ending - crash
        CHANNEL.registerMessage(nextId++,
                GoodbyeCrashPacket.class,
                GoodbyeCrashPacket::encode,
                GoodbyeCrashPacket::new,
                GoodbyeCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: "His Name" Ending - crash
        CHANNEL.registerMessage(nextId++,
                HisNameCrashPacket.class,
                HisNameCrashPacket::encode,
                HisNameCrashPacket::new,
                HisNameCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // S2C: "The Date" Ending - crash
        CHANNEL.registerMessage(nextId++,
                TheDateCrashPacket.class,
                TheDateCrashPacket::encode,
                TheDateCrashPacket::new,
                TheDateCrashPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Sends to that one player's connection only; msg must be an instance of a class registered
     * above so the channel can find its id and encoder.
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    /**
     * Used from the client; ReturningPlayerSkipPacket is the only type registered for this
     * direction.
     */
    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    // ── Packets ───────────────────────────────────────────────────

    public static class LockCameraPacket {
        /**
         * Id of the entity to lock the camera onto, and whether to lock or release; both reach
         * WatcherCameraHandler.setLock unchanged.
         */
        public final int     entityId;
        public final boolean lock;

        /**
         * Server-side constructor; the fields are final, so each lock change needs a new packet.
         */
        public LockCameraPacket(int entityId, boolean lock) {
            this.entityId = entityId;
            this.lock     = lock;
        }
        /**
         * Reads an int then a boolean, mirroring encode; changing one order without the other
         * misreads the payload.
         */
        public LockCameraPacket(FriendlyByteBuf buf) {
            this.entityId = buf.readInt();
            this.lock     = buf.readBoolean();
        }
        public void encode(FriendlyByteBuf buf) {
            // Five bytes in all: four for the int and one for the boolean.
            buf.writeInt(entityId);
            buf.writeBoolean(lock);
        }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork runs the call on the receiving side's main thread rather than the
            // network thread.
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.WatcherCameraHandler.setLock(
                    entityId, lock));
            // Marked handled right away, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }

    public static class TimerPacket {
        /**
         * Remaining ticks for the overlay, sent as a four-byte int; 1200 would be one minute at 20
         * ticks per second.
         */
        public final int ticksRemaining;

        public TimerPacket(int ticksRemaining) {
            this.ticksRemaining = ticksRemaining;
        }
        /**
         * Reads back the single int that encode writes.
         */
        public TimerPacket(FriendlyByteBuf buf) {
            this.ticksRemaining = buf.readInt();
        }
        public void encode(FriendlyByteBuf buf) {
            buf.writeInt(ticksRemaining);
        }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Same overlay call as SetTimerPacket; the two classes differ only in their registered
            // id.
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.WatcherTimerOverlay
                    .setTicksRemaining(ticksRemaining));
            ctx.get().setPacketHandled(true);
        }
    }

    // ── Rest ending packets ──────────────────────────────────────

    /** Tell client to start the rest ending. */
    public static class RestStartPacket {
        /**
         * No fields: encode writes nothing and the reading constructor reads nothing, so only the
         * message id tells the client what to do.
         */
        public RestStartPacket() {}
        public RestStartPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Starts the rest ending on the client through Memory6RestEndingClient.onRestStart.
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6RestEndingClient.onRestStart());
            ctx.get().setPacketHandled(true);
        }
    }

    /** Trigger the rest ending fade. totalTicks = fade duration. */
    public static class StartFadePacket {
        /**
         * Fade length in ticks, passed unchanged to Memory6RestEndingClient.onStartFade; 100 would
         * be five seconds.
         */
        public final int totalTicks;
        public StartFadePacket(int totalTicks) { this.totalTicks = totalTicks; }
        /**
         * Reads the single int that encode writes, keeping both sides in step.
         */
        public StartFadePacket(FriendlyByteBuf buf) { this.totalTicks = buf.readInt(); }
        public void encode(FriendlyByteBuf buf) { buf.writeInt(totalTicks); }
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6RestEndingClient.onStartFade(totalTicks));
            ctx.get().setPacketHandled(true);
        }
    }

    /** End of rest — client runs the crash sequence. */
    public static class CrashPacket {
        public CrashPacket() {}
        public CrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Runs the rest ending's crash step through Memory6RestEndingClient.onCrash.
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6RestEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    // ── The Continue ─────────────────────────────────────────────────────

    /** The Continue — client runs the crash sequence. */
    public static class ContinueCrashPacket {
        /**
         * Payload-free message whose only effect is Memory6ContinueEndingClient.onCrash on the
         * client.
         */
        public ContinueCrashPacket() {}
        public ContinueCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6ContinueEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    /** The Stay — client runs the crash sequence. */
    public static class StayCrashPacket {
        /**
         * Payload-free message routed to Memory6StayEndingClient.onCrash.
         */
        public StayCrashPacket() {}
        public StayCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6StayEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    // ── Ending 4 — The Let Go ────────────────────────────────────────────

    /** Tell client to begin the Let Go sequence. */
    public static class LetGoStartPacket {
        /**
         * Sent by Memory6LetGoEnding.beginDissolve once the last dialogue line has been spoken.
         */
        public LetGoStartPacket() {}
        public LetGoStartPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Routes to Memory6LetGoEndingClient.onLetGoStart, the first of the three Let Go
            // client calls.
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6LetGoEndingClient.onLetGoStart());
            ctx.get().setPacketHandled(true);
        }
    }

    /** Tell client to start the world corruption. */
    public static class LetGoCorruptPacket {
        /**
         * Sent on dissolve tick 40 of the Let Go ending.
         */
        public LetGoCorruptPacket() {}
        public LetGoCorruptPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6LetGoEndingClient.onLetGoCorrupt());
            ctx.get().setPacketHandled(true);
        }
    }

    /** Final crash. */
    public static class LetGoCrashPacket {
        /**
         * Sent on dissolve tick 800, the same tick the server drops that player's ending state.
         */
        public LetGoCrashPacket() {}
        public LetGoCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6LetGoEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    // ── The Silence ──────────────────────────────────────────────────────

    /** Sync a specific timer tick value to the client overlay. */
    public static class SetTimerPacket {
        /**
         * Tick value handed to WatcherTimerOverlay.setTicksRemaining.
         */
        public final int ticks;
        public SetTimerPacket(int ticks) { this.ticks = ticks; }
        /**
         * Written with fully qualified types but the same FriendlyByteBuf as the other packets;
         * reads one int to match encode.
         */
        public SetTimerPacket(net.minecraft.network.FriendlyByteBuf buf) {
            this.ticks = buf.readInt();
        }
        public void encode(net.minecraft.network.FriendlyByteBuf buf) {
            buf.writeInt(ticks);
        }
        public void handle(java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.WatcherTimerOverlay.setTicksRemaining(ticks));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Achievement overlay for Memory6 Silence. */
    public static class SilenceAchievementPacket {
        /**
         * Payload-free message that asks Memory6SilenceEndingClient to show its achievement
         * overlay.
         */
        public SilenceAchievementPacket() {}
        public SilenceAchievementPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6SilenceEndingClient.showAchievement());
            ctx.get().setPacketHandled(true);
        }
    }

    /** Tell client to start the darkness. */
    public static class SilenceDarknessPacket {
        /**
         * Payload-free message routed to Memory6SilenceEndingClient.onDarkness.
         */
        public SilenceDarknessPacket() {}
        public SilenceDarknessPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6SilenceEndingClient.onDarkness());
            ctx.get().setPacketHandled(true);
        }
    }

    /** Crash. */
    public static class SilenceCrashPacket {
        /**
         * Payload-free message routed to Memory6SilenceEndingClient.onSilenceCrash.
         */
        public SilenceCrashPacket() {}
        public SilenceCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.Memory6SilenceEndingClient.onSilenceCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    // ── Returning Player Packets ─────────────────────────────────────────

    /** Open the returning player screen on the client. */
    public static class ReturningPlayerPromptPacket {
        public ReturningPlayerPromptPacket() {}
        public ReturningPlayerPromptPacket(net.minecraft.network.FriendlyByteBuf buf) {}
        public void encode(net.minecraft.network.FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Runs on the client main thread, where the Minecraft instance is read and the screen
            // is set.
            ctx.get().enqueueWork(() -> {
                net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
                // The screen is opened only when this field is non-null; otherwise the prompt is
                // dropped and not retried.
                if (mc.f_91074_ != null) {
                    mc.m_91152_(new ReturningPlayerScreen());
                }
            });
            // Marked handled whether or not the screen ends up opening.
            ctx.get().setPacketHandled(true);
        }
    }

    /** Notify server that the player chose to skip. */
    public static class ReturningPlayerSkipPacket {
        /**
         * Client-to-server with no payload: the sending connection is the only information
         * carried.
         */
        public ReturningPlayerSkipPacket() {}
        public ReturningPlayerSkipPacket(net.minecraft.network.FriendlyByteBuf buf) {}
        public void encode(net.minecraft.network.FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // getSender gives the player whose connection delivered the packet; it is read
                // inside the queued work.
                net.minecraft.server.level.ServerPlayer player = ctx.get().getSender();
                // With no sender there is no player to act on, so the skip is ignored.
                if (player != null) {
                    com.example.examplemod.event.NewWorldEndingPromptEvent.ServerSkipHandler.handleSkip(player);
                }
            });
            // Marked handled whether or not a sender was found.
            ctx.get().setPacketHandled(true);
        }
    }

    // ── Other ending crash packets ───────────────────────────────────────

    public static class AlexIsDeadCrashPacket {
        /**
         * Payload-free message routed to AlexIsDeadEndingClient.onCrash.
         */
        public AlexIsDeadCrashPacket() {}
        public AlexIsDeadCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.AlexIsDeadEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Payload-free message routed to GoodbyeEndingClient.onCrash.
     */
    public static class GoodbyeCrashPacket {
        public GoodbyeCrashPacket() {}
        public GoodbyeCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.GoodbyeEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Payload-free message routed to HisNameEndingClient.onCrash.
     */
    public static class HisNameCrashPacket {
        public HisNameCrashPacket() {}
        public HisNameCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.HisNameEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Payload-free message routed to TheDateEndingClient.onCrash; registered last, with id 19.
     */
    public static class TheDateCrashPacket {
        public TheDateCrashPacket() {}
        public TheDateCrashPacket(FriendlyByteBuf buf) {}
        public void encode(FriendlyByteBuf buf) {}
        public void handle(Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() ->
                com.example.examplemod.client.TheDateEndingClient.onCrash());
            ctx.get().setPacketHandled(true);
        }
    }
}
