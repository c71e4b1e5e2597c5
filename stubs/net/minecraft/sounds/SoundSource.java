// Stand-in for Minecraft 1.20.1 (not the game): SoundSource, the volume category a sound plays in.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    MUSIC,
    WEATHER,
    BLOCKS,
    HOSTILE,
    AMBIENT
}
