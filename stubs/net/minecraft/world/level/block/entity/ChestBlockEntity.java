// Stand-in for Minecraft 1.20.1 (not the game): ChestBlockEntity, the 27 slots of a chest.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.f_41583_);

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.getCount() > stack.m_41720_().getMaxStackSize()) {
            stack.setCount(stack.m_41720_().getMaxStackSize());
        }
        m_6596_();
    }
}
