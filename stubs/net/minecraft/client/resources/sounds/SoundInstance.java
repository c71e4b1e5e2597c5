// Stand-in for Minecraft 1.20.1 (not the game): one playing of a sound (what, on which channel, how loud).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    /** Glue (the game's getLocation): the sound event's id. */
    ResourceLocation getLocation();

    /** Glue (the game's getSource): the volume channel it plays on. */
    SoundSource getSource();

    /** getAttenuation */
    Attenuation m_7438_();

    /** getVolume */
    float m_7769_();

    /** isRelative */
    boolean m_7796_();

    /** createUnseededRandom */
    static RandomSource m_235150_() {
        return RandomSource.create();
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
