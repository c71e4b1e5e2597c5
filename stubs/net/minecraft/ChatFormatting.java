// Stand-in for Minecraft 1.20.1 (not the game): ChatFormatting, the chat colours the mod uses.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    YELLOW('e'),
    RED('c'),
    WHITE('f');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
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
