// Stand-in for Minecraft 1.20.1 (not the game): a key binding that knows whether its key is held down.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private boolean isDown;

    /** A binding; releaseAll knows every one made. */
    public KeyMapping() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Glue (the game's releaseAll): every key counts as up (a screen opened). */
    public static void releaseAll() {
        synchronized (ALL) {
            for (KeyMapping mapping : ALL) {
                mapping.m_7249_(false);
            }
        }
    }

    /** isDown */
    public boolean m_90857_() {
        return isDown;
    }

    /** setDown */
    public void m_7249_(boolean down) {
        this.isDown = down;
    }
}
