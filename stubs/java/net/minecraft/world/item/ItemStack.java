// Stand-in for Minecraft 1.21.1's ItemStack (with NeoForge's getCapability).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    /**
     * The empty stack gives null here, and a zero-count stack gives its item; Minecraft gives air
     * for both.
     */
    public Item getItem() {
        return item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return item == null ? 64 : item.getDefaultMaxStackSize();
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() || count <= 0 ? EMPTY : new ItemStack(item, count);
    }

    /**
     * The stand-in items have no components, so the same item is enough.
     */
    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem();
    }

    public <T> T getCapability(ItemCapability<T, Void> capability) {
        return capability.getCapability(this, null);
    }
}
