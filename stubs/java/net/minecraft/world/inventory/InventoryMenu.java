// Stand-in for Minecraft 1.21.1's InventoryMenu: the player's own slots (no crafting grid or armour).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory playerInventory, boolean active, Player owner) {
        super(null, 0);
        addStandardInventorySlots(playerInventory, 8, 84);
    }
}
