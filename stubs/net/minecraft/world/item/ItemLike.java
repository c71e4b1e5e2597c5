// Stand-in for Minecraft 1.20.1 (not the game): ItemLike, anything that stands for an item (items and blocks).
package net.minecraft.world.item;

public interface ItemLike {
    /** Glue: the item it stands for. */
    Item asItem();
}
