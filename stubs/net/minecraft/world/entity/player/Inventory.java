// Stand-in for Minecraft 1.20.1 (not the game): Inventory, a player's 36 main, 4 armor and 1 offhand slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private static final int MAIN = 36;
    private static final int OFFHAND = 40;

    /** Glue: the selected hotbar slot (0..8). */
    public int selected;
    private final NonNullList<ItemStack> slots = NonNullList.withSize(41, ItemStack.f_41583_);

    @Override
    public int m_6643_() {
        return slots.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slots.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        slots.set(slot, stack);
    }

    /** add: merges into stacks of the same item and tag (selected slot, offhand, then main), then the first free main slot;
     *  the given stack shrinks by what was taken; true if anything was taken. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.getCount();
        int slot;
        while (!stack.m_41619_() && (slot = slotFor(stack)) >= 0) {
            ItemStack here = slots.get(slot);
            if (here.m_41619_()) {
                here = stack.copy();
                here.setCount(0);
                slots.set(slot, here);
            }
            int moved = Math.min(stack.getCount(), stack.m_41720_().getMaxStackSize() - here.getCount());
            here.setCount(here.getCount() + moved);
            stack.setCount(stack.getCount() - moved);
        }
        return stack.getCount() < before;
    }

    private int slotFor(ItemStack stack) {
        if (hasRoomFor(selected, stack)) {
            return selected;
        }
        if (hasRoomFor(OFFHAND, stack)) {
            return OFFHAND;
        }
        for (int i = 0; i < MAIN; i++) {
            if (hasRoomFor(i, stack)) {
                return i;
            }
        }
        for (int i = 0; i < MAIN; i++) {
            if (slots.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRoomFor(int slot, ItemStack stack) {
        ItemStack here = slots.get(slot);
        return !here.m_41619_() && ItemStack.isSameItemSameTags(here, stack)
                && here.getCount() < here.m_41720_().getMaxStackSize();
    }
}
