// Stand-in for Minecraft 1.20.1 (not the game): a sound that is ticked every client tick while it plays.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    /** Glue (the game's isStopped): the sound has finished itself. */
    boolean isStopped();

    /** tick */
    void m_7788_();
}
