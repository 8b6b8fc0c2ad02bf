// Stand-in for NeoForge 21.1's ItemHandlerHelper.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /**
     * Tops up the slots that hold the same item first, then fills empty slots; returns the rest.
     */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null) {
            return stack;
        }
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int slot = 0; slot < inventory.getSlots() && !stack.isEmpty(); slot++) {
                ItemStack held = inventory.getStackInSlot(slot);
                if (intoEmpty ? held.isEmpty() : !held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                    stack = inventory.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
