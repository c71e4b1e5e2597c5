package com.example.examplemod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = watch_jar.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MainMenuMusicHandler {
    /**
     * State kept across ticks: whether the previous handled tick was on the title screen, and the
     * instance started here, null when none is playing.
     */
    private static boolean isOnTitleScreen = false;
    private static SoundInstance currentTrack = null;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handle each client tick once, at its end; without this check every tick would be
        // processed twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        // Sound manager not ready yet
        if (mc.m_91106_() == null) {
            return;
        }

        boolean currentlyOnTitle = mc.f_91080_ instanceof TitleScreen;

        // Just arrived at title screen
        if (currentlyOnTitle && !isOnTitleScreen) {
            isOnTitleScreen = true;
            // Stop vanilla menu music
            mc.m_91397_().m_120186_();
        }
        // Just left title screen (e.g., going to world select)
        else if (!currentlyOnTitle && isOnTitleScreen) {
            // Returning here means the leaving tick neither suppresses vanilla music nor starts
            // the track again.
            isOnTitleScreen = false;
            stopMenuMusic(mc);
            return;
        }

        // Not on title screen, don't interfere
        if (!isOnTitleScreen) {
            return;
        }

        // Keep vanilla menu music suppressed while on title screen
        mc.m_91397_().m_120186_();

        // On title screen - check if our track is playing
        if (currentTrack == null || !mc.m_91106_().m_120403_(currentTrack)) {
            // Starts again whenever the track was never started or has stopped playing, so it
            // loops for as long as the title screen stays open.
            startMenuMusic(mc);
        }
    }

    private static void startMenuMusic(Minecraft mc) {
        // A fresh instance is built on each start and replaces the old reference, so stopMenuMusic
        // only stops the newest one.
        currentTrack = SimpleSoundInstance.m_119745_(ModSounds.MAIN_MENU_OST1.get());
        mc.m_91106_().m_120367_(currentTrack);
    }

    private static void stopMenuMusic(Minecraft mc) {
        if (currentTrack != null) {
            mc.m_91106_().m_120399_(currentTrack);
            // Clearing the reference makes the next visit to the title screen start a new
            // instance.
            currentTrack = null;
        }
    }
}
