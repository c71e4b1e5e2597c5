// Stand-in for Minecraft 1.20.1 (not the game): Slot, one slot of a container as shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public int m_150661_() {
        return slot;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    /** Glue: the stack in the container slot. */
    public ItemStack getItem() {
        return f_40218_.m_8020_(slot);
    }

    /** Glue: puts a stack in the container slot. */
    public void set(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
    }

    /** Glue: whether the slot holds something. */
    public boolean hasItem() {
        return !getItem().m_41619_();
    }

    /** Glue: takes up to amount items out of the slot and returns them. */
    public ItemStack remove(int amount) {
        ItemStack here = getItem();
        if (here.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = here.copy();
        taken.setCount(Math.min(amount, here.getCount()));
        here.setCount(here.getCount() - taken.getCount());
        if (here.m_41619_()) {
            set(ItemStack.f_41583_);
        }
        return taken;
    }
}
