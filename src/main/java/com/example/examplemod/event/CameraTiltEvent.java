/*
 * Tilts the client camera's roll briefly. Each client tick counts toward a wait, whose length and
 * chance come from EventDifficultyManager when the in-process server's overworld is found, or
 * otherwise default to 7600 ticks and 0.04. When a wait ends and the random roll passes, a roll
 * between -5 and 5 is applied for three ticks through the camera-angle event.
 */
package com.example.examplemod.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A very brief camera twitch that tilts the player's view by a random angle.
 * Very lightweight — only modifies camera roll by a fixed random offset.
 * No block or entity operations.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraTiltEvent {

    private static int TickCounter = 0;
    /**
     * Holds the wait length fixed for one count, even if the difficulty values change partway
     * through.
     */
    private static int CheckInterval = 0; // drawn once for each wait
    private static boolean EventActive = false;
    private static int EventDuration = 0;
    private static float TiltAmount = 0.0f;
    public static float getCurrentTilt() {
        return EventActive ? TiltAmount : 0.0f;
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        // Runs on every camera update, so while no event is active the roll is set to 0.
        event.setRoll(getCurrentTilt());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // Tick down active event
        if (EventActive) {
            EventDuration--;
            if (EventDuration <= 0) {
                EventActive = false;
                TiltAmount = 0.0f;
            }
            return;
        }

        int checkInterval = 7600;
        double spawnChance = 0.04; // 4%
        // Any exception while reading difficulty data is swallowed, so the default values stay in
        // use.
        try {
            if (mc.m_91091_()) {
                ServerLevel overworld = mc.m_91092_().m_129880_(ServerLevel.f_46428_);
                if (overworld != null) {
                    EventDifficultyManager dm = EventDifficultyManager.get(overworld);
                    checkInterval = dm.getCheckInterval(EventDifficultyManager.EventType.CameraTiltEvent);
                    spawnChance = dm.getSpawnChance(EventDifficultyManager.EventType.CameraTiltEvent);
                }
            }
        } catch (Exception ignored) {}

        // The interval is taken only when a new wait begins, so new difficulty values apply from
        // the next wait.
        if (TickCounter == 0) CheckInterval = checkInterval;
        TickCounter++;
        if (TickCounter < CheckInterval) return;
        TickCounter = 0;

        // Math.random is in [0, 1), so with 0.04 the tilt fires on about 4 of every 100 finished
        // waits.
        if (Math.random() > spawnChance) return;
        // random * 10 - 5 ranges from -5 up to, but not including, 5. For example, random 0.8
        // gives 3.
        TiltAmount = (float)(Math.random() * 10 - 5);
        EventActive = true;
        EventDuration = 3; // 3 ticks - very brief

    }
}
