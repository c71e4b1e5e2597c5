// Stand-in for Minecraft 1.20.1 (not the game): LongTag, an NBT long.
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    /** Glue: the tag holding value. */
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public byte getId() {
        return TAG_LONG;
    }

    @Override
    public long getAsLong() {
        return value;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
