// Stand-in for Minecraft 1.20.1 (not the game): ChatFormatting, the chat colours the mod uses.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    YELLOW('e', 0xFFFF55),
    RED('c', 0xFF5555),
    WHITE('f', 0xFFFFFF);

    private final char code;
    private final int color;

    ChatFormatting(char code, int color) {
        this.code = code;
        this.color = color;
    }

    /** Glue: the JSON name, e.g. "red". */
    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The legacy formatting code, e.g. "\u00a7c". */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
