// Stand-in for Minecraft 1.20.1 (not the game): AbstractContainerMenu, the slots of an open container screen.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    /** Glue: the id of this menu (0 for the player's own inventory). */
    public final int containerId;
    private final List<ItemStack> lastSlots = new ArrayList<>();

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    /** Glue: adds a slot at the end. */
    protected Slot addSlot(Slot slot) {
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** broadcastChanges: records each slot's current stack as what the client now holds. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).getItem().copy();
            if (i < lastSlots.size()) {
                lastSlots.set(i, now);
            } else {
                lastSlots.add(now);
            }
        }
    }
}
