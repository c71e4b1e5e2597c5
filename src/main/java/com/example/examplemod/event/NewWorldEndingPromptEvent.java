package com.example.examplemod.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Returning Player Ending Branch
 *
 * When a player who has already completed any ending logs in, and the prompt
 * has not been shown to them before and the memory 6 dialogue is not done,
 * a prompt packet is sent to their client after a short delay.
 * The client answers either with a skip (sent to the server) or a restart.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NewWorldEndingPromptEvent {

    /**
     * Set when the prompt is sent. Because it lives in persistent data, it also blocks the prompt
     * on later logins.
     */
    private static final String PROMPT_SHOWN_KEY = "watch_jar:returning_player_prompt_shown";

    // Each player waiting for the prompt, with the ticks waited so far
    private static final java.util.Map<java.util.UUID, Integer> pendingPrompts = new java.util.HashMap<>();
    private static final int PROMPT_DELAY_TICKS = 60; // 3 seconds after login, let scene load

    // ── Login detection ──────────────────────────────────────────────────────

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Runs on every login. Logging in again before the prompt fires resets that player's wait
        // to 0.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Only show prompt once per player, not on every join
        if (player.getPersistentData().m_128471_(PROMPT_SHOWN_KEY)) return;

        // Check if this player has any completed ending
        boolean hasEnding = EndingRecord.hasCompletedAnyEnding(
                player.m_20194_(), player.m_20148_());
        if (!hasEnding) return;

        // Also check the memory 6 dialogue isn't done yet
        if (player.getPersistentData().m_128471_("watch_jar:m6_dialogue_done")) return;

        // Queue prompt — fires after delay so the world has loaded
        pendingPrompts.put(player.m_20148_(), 0);
    }

    // ── Delayed prompt fire ──────────────────────────────────────────────────

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Iterates a copy because entries are removed inside the loop.
        for (java.util.UUID pendingPromptUUID : new java.util.ArrayList<>(pendingPrompts.keySet())) {
            // merge adds 1 and returns the new count, so the first tick after login yields 1 and
            // the prompt fires on the 60th tick.
            int pendingPromptTicks = pendingPrompts.merge(pendingPromptUUID, 1, Integer::sum);
            if (pendingPromptTicks < PROMPT_DELAY_TICKS) continue;

            net.minecraft.server.MinecraftServer server = event.getServer();
            ServerPlayer player = server.m_6846_().m_11259_(pendingPromptUUID);
            // Removed before the null check, so a player who has left is not retried.
            // PROMPT_SHOWN_KEY stays unset for that player, so the next qualifying login queues
            // the prompt again.
            pendingPrompts.remove(pendingPromptUUID);

            if (player == null) continue;

            // Mark as shown so it can't fire twice
            player.getPersistentData().m_128379_(PROMPT_SHOWN_KEY, true);

            // Send prompt to client
            Memory6Network.sendToPlayer(
                    new Memory6Network.ReturningPlayerPromptPacket(), player);
        }
    }

    // ── Server-side skip handler ─────────────────────────────────────────────

    @Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerSkipHandler {
        @SubscribeEvent
        public static void onServerTick(TickEvent.ServerTickEvent event) {
        }

        /**
         * Clears the memory 6 dialogue-started flag and hands the skip on to
         * BookReadEvent.
         */
        public static void handleSkip(ServerPlayer player) {
            // Cleared before BookReadEvent.handleSkip runs, so that handler sees the flag as
            // false.
            player.getPersistentData().m_128379_("watch_jar:m6_dialogue_started", false);
            BookReadEvent.handleSkip(player);
        }
    }

    // ── Client-side ──────────────────────────────────────────────────────────

    /**
     * Sends the player's skip choice to the server.
     */
    public static void onPlayerChoseSkip() {
        // Client side only: it reads the client Minecraft instance, which a dedicated server does
        // not have.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        Memory6Network.sendToServer(new Memory6Network.ReturningPlayerSkipPacket());
    }

    public static void onPlayerChoseRestart() {
        // Nothing to do; PROMPT_SHOWN_KEY is already set, so it won't ask again.
    }
}
