// Stand-in for Minecraft 1.21.1's Inventory: the 36 main and hotbar slots.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public Inventory(Player player) {
        super(36);
    }
}
