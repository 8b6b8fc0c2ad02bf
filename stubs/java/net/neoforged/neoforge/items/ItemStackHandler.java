// Stand-in for NeoForge 21.1's ItemStackHandler: a fixed number of slots.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack held = stacks.get(slot);
        if (stack.isEmpty() || !held.isEmpty() && !ItemStack.isSameItemSameComponents(held, stack)) {
            return stack;
        }
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - held.getCount());
        if (moved <= 0) {
            return stack;
        }
        // Unlike NeoForge's handler, no isItemValid check precedes the change and no
        // onContentsChanged hook follows it.
        if (!simulate) {
            stacks.set(slot, stack.copyWithCount(held.getCount() + moved));
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }
}
