// Stand-in for Minecraft 1.20.1 (not the game): plays the background music (the menu music on the title screen).
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class MusicManager {
    private static final ResourceLocation MENU_MUSIC = new ResourceLocation("minecraft", "music.menu");
    /** The game's menu music waits 20 to 600 ticks between songs. */
    private static final int MENU_MIN_DELAY = 20;
    private static final int MENU_MAX_DELAY = 600;

    private final Minecraft minecraft;
    private SoundInstance currentMusic;
    private int nextSongDelay;

    public MusicManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Glue (the game's tick): while the title screen is open and no music of its own plays, starts the menu music when its delay is over. */
    public void tick() {
        if (!(minecraft.f_91080_ instanceof TitleScreen)) {
            return;
        }
        if (currentMusic != null && !minecraft.m_91106_().m_120403_(currentMusic)) {
            currentMusic = null;
            nextSongDelay = Math.min(nextSongDelay, MENU_MIN_DELAY);
        }
        nextSongDelay = Math.min(nextSongDelay, MENU_MAX_DELAY);
        if (currentMusic == null && nextSongDelay-- <= 0) {
            startPlaying(SimpleSoundInstance.m_119745_(SoundEvent.m_262824_(MENU_MUSIC)));
        }
    }

    /** Glue (the game's startPlaying): this music plays now, through the sound manager. */
    public void startPlaying(SoundInstance music) {
        currentMusic = music;
        minecraft.m_91106_().m_120367_(music);
        nextSongDelay = Integer.MAX_VALUE;
    }

    /** stopPlaying: stops the music playing now, if any, and puts the next song 100 ticks further off. */
    public void m_120186_() {
        if (currentMusic != null) {
            minecraft.m_91106_().m_120399_(currentMusic);
            currentMusic = null;
            System.out.println("[sound] music stopped");
        }
        if (nextSongDelay <= Integer.MAX_VALUE - 100) {
            nextSongDelay += 100;
        }
    }
}
