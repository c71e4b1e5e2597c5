// Stand-in for Minecraft 1.20.1 (not the game): plays and stops sounds (printed as [sound] lines) and ticks the tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    /** The sounds playing now. There is no audio, so a sound plays until it is stopped or stops itself. */
    private final List<SoundInstance> playing = new ArrayList<>();

    /** play */
    public synchronized void m_120367_(SoundInstance sound) {
        if (playing.contains(sound)) {
            return;
        }
        playing.add(sound);
        System.out.println("[sound] play " + sound.getLocation());
    }

    /** stop: every playing sound with this id (any id if null) on this channel (any channel if null). */
    public synchronized void m_120386_(ResourceLocation id, SoundSource source) {
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if ((id == null || id.equals(sound.getLocation())) && (source == null || source == sound.getSource())) {
                m_120399_(sound);
            }
        }
    }

    /** stop */
    public synchronized void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) {
            System.out.println("[sound] stop " + sound.getLocation());
        }
    }

    /** isActive */
    public synchronized boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    /** Glue (the game's tick): unless the game is paused, ticks each tickable sound and drops those that stopped. */
    public synchronized void tick(boolean paused) {
        if (paused) {
            return;
        }
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof TickableSoundInstance tickable) {
                tickable.m_7788_();
                if (tickable.isStopped()) {
                    m_120399_(sound);
                }
            }
        }
    }
}
