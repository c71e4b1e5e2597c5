// Stand-in for Minecraft 1.20.1 (not the game): Item, a kind of item with its stack size.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** Glue: how many fit in one stack. */
    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Glue: this item's id in ForgeRegistries.ITEMS (null if unregistered). */
    public ResourceLocation id() {
        return ForgeRegistries.ITEMS.getKey(this);
    }

    /** As Minecraft prints an item: its id's path. */
    @Override
    public String toString() {
        ResourceLocation id = id();
        return id == null ? "unregistered_item" : id.getPath();
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties() {
        }

        public Item.Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Item.Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
