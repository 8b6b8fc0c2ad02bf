package com.example.fsweep.logic.target;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

/**
 * A storage mod the sweep can fill: every item of that mod in the player's inventory that exposes
 * an item handler.
 */
public record StoreTarget(String id, String modId) {
    /**
     * Offers the stack to each matching item in inventory order and returns what is left.
     */
    public ItemStack insert(ServerPlayer player, ItemStack stack) {
        Inventory inventory = player.getInventory();
        ItemStack remaining = stack;
        for (int slot = 0; slot < inventory.getContainerSize() && !remaining.isEmpty(); slot++) {
            ItemStack storage = inventory.getItem(slot);
            if (storage.isEmpty() || !modId.equals(BuiltInRegistries.ITEM.getKey(storage.getItem()).getNamespace())) {
                continue;
            }
            IItemHandler handler = storage.getCapability(Capabilities.ItemHandler.ITEM);
            if (handler != null) {
                remaining = ItemHandlerHelper.insertItemStacked(handler, remaining, false);
            }
        }
        return remaining;
    }
}
