// Stand-in for Minecraft 1.21.1's FurnaceMenu: input, fuel and result slots.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class FurnaceMenu extends AbstractContainerMenu {
    public FurnaceMenu(int containerId, Inventory playerInventory) {
        super(MenuType.FURNACE, containerId);
        SimpleContainer container = new SimpleContainer(3);
        addSlot(new Slot(container, 0, 56, 17));
        // Plain slots accept any item here, unlike Minecraft's fuel and result slots.
        addSlot(new Slot(container, 1, 56, 53));
        addSlot(new Slot(container, 2, 116, 35));
        addStandardInventorySlots(playerInventory, 8, 84);
    }
}
