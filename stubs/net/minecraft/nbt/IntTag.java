// Stand-in for Minecraft 1.20.1 (not the game): IntTag, an NBT int.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /** Glue: the tag holding value. */
    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return TAG_INT;
    }

    @Override
    public long getAsLong() {
        return value;
    }

    @Override
    public String toString() {
        return value + "";
    }
}
