// Stand-in for Minecraft 1.20.1 (not the game): NumericTag, the base of the number tags.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    /** Glue: the value as a long. */
    public abstract long getAsLong();

    /** Glue: the value as an int. */
    public int getAsInt() {
        return (int) getAsLong();
    }

    /** Glue: the value as a byte. */
    public byte getAsByte() {
        return (byte) getAsLong();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsLong() == getAsLong();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getAsLong());
    }

    @Override
    public Tag copy() {
        return this;
    }
}
