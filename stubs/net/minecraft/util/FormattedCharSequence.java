// Stand-in for Minecraft 1.20.1 (not the game): FormattedCharSequence, one run of text ready to draw.
package net.minecraft.util;

public interface FormattedCharSequence {
    /** Glue: the characters of this sequence. */
    String getText();

    /** Glue: a sequence of the given text. */
    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
