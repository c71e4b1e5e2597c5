/*
 * Runs a client-side zoom effect at the end of each client tick. While a zoom is active it counts
 * the zoom down and then restores the saved field of view. Otherwise it waits out a check interval
 * and rolls against a spawn chance to narrow the view by 15. Interval and chance come from
 * EventDifficultyManager when its level can be reached, else from fixed fallbacks. All state is
 * static, so only one zoom runs at a time.
 */
package com.example.examplemod.event;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class FovZoomEvent {
    private static int TickCounter = 0;
    private static int CheckInterval = 0; // drawn once for each wait
    private static boolean EventActive = false;
    private static int EventDuration = 0;
    private static double OriginalFov = 70;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            return;
        }

        // No new wait or roll starts while a zoom is active; once the duration runs out, the saved
        // value is written back as an int.
        if (EventActive) {
            EventDuration--;
            if (EventDuration <= 0) {
                mc.f_91066_.m_231837_().m_231514_((int) OriginalFov);
                EventActive = false;
            }
            return;
        }

        // Fallback values when no integrated server is available
        int checkInterval = 8400;
        double spawnChance = 0.035;

        // Any exception keeps the fallback interval and chance; calling get also sets the
        // manager's static level that its night check uses.
        try {
            if (mc.m_91091_()) {
                ServerLevel overworld = mc.m_91092_().m_129880_(ServerLevel.f_46428_);
                if (overworld != null) {
                    EventDifficultyManager difficultyManager = EventDifficultyManager.get(overworld);
                    checkInterval = difficultyManager.getCheckInterval(EventDifficultyManager.EventType.FovZoomEvent);
                    spawnChance = difficultyManager.getSpawnChance(EventDifficultyManager.EventType.FovZoomEvent);
                }
            }
        } catch (Exception ignored) {
        }

        // The interval is taken only when a wait starts, so the freshly jittered value computed
        // every tick does not stretch or shorten a wait already in progress.
        if (TickCounter == 0) CheckInterval = checkInterval;
        TickCounter++;
        if (TickCounter < CheckInterval) {
            return;
        }
        TickCounter = 0;

        // The roll succeeds only when the random value is at most spawnChance; with 0.35, a roll
        // of 0.5 skips and a new wait begins.
        if (Math.random() > spawnChance) {
            return;
        }

        OriginalFov = mc.f_91066_.m_231837_().m_231551_();
        mc.f_91066_.m_231837_().m_231514_((int) (OriginalFov - 15));
        EventActive = true;
        // The zoom lasts 20 to 39 ticks.
        EventDuration = 20 + (int) (Math.random() * 20);
    }
}
