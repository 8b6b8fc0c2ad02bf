// Stand-in for Minecraft 1.21.1's Player: inventory and open menus.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /**
     * Always active here; Minecraft passes whether the level is server-side.
     */
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory, true, this);
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(UUID uuid) {
        super(uuid);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void displayClientMessage(Component message, boolean overlay) {
    }
}
