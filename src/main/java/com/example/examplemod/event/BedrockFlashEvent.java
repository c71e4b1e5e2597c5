package com.example.examplemod.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A random event where a block in front of the player briefly flashes as bedrock.
 * Only affects players in the overworld. The packet is single-player
 * targeted so each player sees their own version independently.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BedrockFlashEvent {

    /**
     * Ticks since the last check, per player. It is reset to 0 after each check so the next tick
     * draws a fresh interval.
     */
    private static final Map<UUID, Integer> TickCounter = new HashMap<>();
    // Maps player UUID -> ticks to wait, drawn when the wait begins
    private static final Map<UUID, Integer> CheckInterval = new HashMap<>();

    // Tracks ghost bedrock blocks that need to be reverted
    // Maps player UUID -> position of ghost block and ticks left
    private static final Map<UUID, PendingFlash> PendingFlashes = new HashMap<>();

    private record PendingFlash(BlockPos pos, int ticksLeft) {}
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Only overworld players are handled. The difficulty manager also comes from the overworld
        // and is ticked once per server tick here.
        ServerLevel level = event.getServer().m_129880_(ServerLevel.f_46428_);
        if (level == null) return;
        EventDifficultyManager difficultyManager = EventDifficultyManager.get(level);
        difficultyManager.tick();

        // Revert any pending flashes after they expire
        Iterator<Map.Entry<UUID, PendingFlash>> it = PendingFlashes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, PendingFlash> entry = it.next();
            PendingFlash pf = entry.getValue();

            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(entry.getKey());

            // A flash stored with 2 at tick N becomes 1 at N+1 and is reverted at N+2 by resending
            // the block state the server holds.
            if (pf.ticksLeft() <= 1) {
                // If the player has left, the entry is dropped without a packet. The ghost block
                // only ever existed on that client.
                if (player != null) {
                    player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(
                            pf.pos(), level.m_8055_(pf.pos())
                    ));
                }
                it.remove();
            } else {
                // Replacing the value of an existing key is not a structural change, so the
                // entrySet iterator stays valid.
                PendingFlashes.put(entry.getKey(), new PendingFlash(pf.pos(), pf.ticksLeft() - 1));
            }
        }

        for (ServerPlayer player : level.m_6907_()) {
            UUID playerId = player.m_20148_();

            // Skip if this player already has an active flash
            if (PendingFlashes.containsKey(playerId)) continue;

            int ticks = TickCounter.getOrDefault(playerId, 0) + 1;
            TickCounter.put(playerId, ticks);

            // The interval is drawn on the first tick of each wait, so a difficulty change only
            // applies from the next wait.
            if (ticks == 1) CheckInterval.put(playerId, difficultyManager.getCheckInterval(EventDifficultyManager.EventType.BedrockFlashEvent));
            int interval = CheckInterval.get(playerId);
            if (ticks < interval) continue;
            TickCounter.put(playerId, 0);

            double chance = difficultyManager.getSpawnChance(EventDifficultyManager.EventType.BedrockFlashEvent);
            // Math.random() is in [0, 1), so a chance of 1.0 always fires and 0.0 fires only on an
            // exact 0.
            if (Math.random() > chance) continue;

            // Calculate position in front of player
            Vec3 look = player.m_20154_();
            // Horizontal offset is three blocks along the look vector, vertical is one. For
            // example, look (0.6, -0.8, 0) rounds to (2, -1, 0).
            BlockPos target = player.m_20183_().m_7918_(
                    (int) Math.round(look.f_82479_ * 3),
                    (int) Math.round(look.f_82480_),
                    (int) Math.round(look.f_82481_ * 3)
            );

            // Only flash if there is already a block there
            if (level.m_8055_(target).m_60795_()) continue;

            player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(
                    target, Blocks.f_50752_.m_49966_()
            ));

            PendingFlashes.put(playerId, new PendingFlash(target, 2)); // 2 tick window and then back to normal
        }
    }
}
