// Stand-in for Mojang's Blaze3D (not the library): the game window, its size in pixels and its GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    /** Glue: a window of this many pixels, with the GUI scale the game picks on "Auto". */
    public Window(int width, int height) {
        this.width = width;
        this.height = height;
        this.guiScale = calculateScale(width, height);
    }

    /** The game's "Auto" GUI scale: the largest that keeps at least 320 x 240 scaled pixels. */
    private static int calculateScale(int width, int height) {
        int scale = 1;
        while (scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) {
            scale++;
        }
        return scale;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return (width + guiScale - 1) / guiScale;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return (height + guiScale - 1) / guiScale;
    }
}
