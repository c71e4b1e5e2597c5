// Stand-in for Minecraft 1.20.1 (not the game): a named key binding that knows whether its key is held down.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int keyCode;
    private final String category;
    private boolean isDown;

    /** A binding named like "key.jump" on a GLFW key code, in a category like "key.categories.movement". */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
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
