// Stand-in for Minecraft 1.20.1 (not the game): Style, the look of a component (its colour here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    /** Glue: no styling. */
    public static final Style EMPTY = new Style(null);

    private final ChatFormatting color;

    private Style(ChatFormatting color) {
        this.color = color;
    }

    /** Glue: the colour, or null. */
    public ChatFormatting getColor() {
        return color;
    }

    /** Glue: this style with the colour set. */
    public Style withColor(ChatFormatting color) {
        return new Style(color);
    }

    /** Glue: true when nothing is set. */
    public boolean isEmpty() {
        return color == null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && color == s.color;
    }

    @Override
    public int hashCode() {
        return color == null ? 0 : color.hashCode();
    }

    @Override
    public String toString() {
        return "{" + (color == null ? "" : "color=" + color.getName()) + "}";
    }
}
