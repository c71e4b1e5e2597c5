package com.example.examplemod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HUD countdown for the Memory6 choice: the server sends the ticks left
 * (2400 when the choice opens, then each second) and -1 to hide it.
 */
@Mod.EventBusSubscriber(modid = "watch_jar", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WatcherTimerOverlay {

    private static int ticksRemaining = -1;

    public static void setTicksRemaining(int ticks) {
        ticksRemaining = ticks;
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        if (ticksRemaining < 0) return;
        Minecraft mc = Minecraft.m_91087_();
        int seconds = (ticksRemaining + 19) / 20;
        String text = seconds / 60 + ":" + String.format("%02d", seconds % 60);
        FormattedCharSequence line = mc.f_91062_.m_92923_(Component.m_237113_(text), 100).get(0);
        int x = (mc.m_91268_().m_85445_() - mc.f_91062_.m_92724_(line)) / 2;
        event.getGuiGraphics().m_280649_(mc.f_91062_, line, x, 10, 0xFFFFFFFF, true);
    }
}
