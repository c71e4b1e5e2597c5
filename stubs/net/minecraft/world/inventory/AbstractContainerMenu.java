// Stand-in for Minecraft 1.20.1 (not the game): AbstractContainerMenu, the slots of an open container screen.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();

    /** Glue: adds a slot at the end. */
    protected Slot addSlot(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** broadcastChanges: the stand-in keeps no client copy of the slots, so there is nothing to send. */
    public void m_38946_() {
    }
}
