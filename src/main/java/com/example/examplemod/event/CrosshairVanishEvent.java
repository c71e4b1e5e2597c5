/*
 * Sets the f_92062_ flag on the client options for 10 to 19 ticks after a wait and a random roll,
 * then clears it. The wait and chance come from EventDifficultyManager through the in-process
 * server's overworld when it is found, or otherwise default to 6000 ticks and 0.045. WasHudHidden
 * keeps the flag's earlier value, so a flag that was already on is left on.
 */
package com.example.examplemod.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Briefly hides the whole HUD (crosshair, item hotbar,
 * armor) for 10-19 ticks.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CrosshairVanishEvent {

    private static int TickCounter = 0;
    private static int CheckInterval = 0; // drawn once for each wait
    private static boolean EventActive = false;
    private static int EventDuration = 0;

    /**
     * Holds the flag's value from before the event, and decides whether the event clears it at the
     * end.
     */
    private static boolean WasHudHidden = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        // While the event is active the wait counter is frozen, so the next wait starts only after
        // the flag is restored.
        if (EventActive) {
            EventDuration--;
            if (EventDuration <= 0) {
                if (!WasHudHidden) {
                    mc.f_91066_.f_92062_ = false;
                }
                EventActive = false;
            }
            return;
        }

        int checkInterval = 6000;
        double spawnChance = 0.045;
        try {
            if (mc.m_91091_()) {
                ServerLevel overworld = mc.m_91092_()
                        .m_129880_(ServerLevel.f_46428_);
                if (overworld != null) {
                    EventDifficultyManager dm = EventDifficultyManager.get(overworld);
                    checkInterval = dm.getCheckInterval(EventDifficultyManager.EventType.CrosshairVanishEvent);
                    spawnChance = dm.getSpawnChance(EventDifficultyManager.EventType.CrosshairVanishEvent);
                }
            }
        } catch (Exception ignored) {}

        // The interval is taken only at the start of a wait, so difficulty changes apply from the
        // next wait.
        if (TickCounter == 0) CheckInterval = checkInterval;
        TickCounter++;
        if (TickCounter < CheckInterval) return;
        TickCounter = 0;

        if (Math.random() > spawnChance) return;

        WasHudHidden = mc.f_91066_.f_92062_;

        mc.f_91066_.f_92062_ = true;

        EventActive = true;
        // (int)(random * 10) is 0 to 9, so the duration is 10 to 19 ticks. For example, random
        // 0.95 gives 10 + 9 = 19.
        EventDuration = 10 + (int)(Math.random() * 10);
    }
}
