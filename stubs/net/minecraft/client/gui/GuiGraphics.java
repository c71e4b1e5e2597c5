// Stand-in for Minecraft 1.20.1 (not the game): draws on the GUI; each fill and text is printed.
package net.minecraft.client.gui;

import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    /** fill: a rectangle from (x1, y1) to (x2, y2) in an ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record(String.format("fill %d %d %d %d color %08x",
                Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color));
    }

    /** drawString: returns the x where the text ends. */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        record(String.format("text \"%s\" at %d %d color %08x", text.getText(), x, y, color));
        return x + font.m_92724_(text) + (dropShadow ? 1 : 0);
    }

    private void record(String line) {
        System.out.println("[draw] " + line);
    }
}
