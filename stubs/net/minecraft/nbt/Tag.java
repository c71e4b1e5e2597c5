// Stand-in for Minecraft 1.20.1 (not the game): Tag, an NBT value; toString gives SNBT.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    /** Glue: the NBT type id. */
    byte getId();

    /** Glue: a deep copy. */
    Tag copy();

    /** Glue: the value as text (the string itself for StringTag, SNBT for the others). */
    default String getAsString() {
        return toString();
    }
}
