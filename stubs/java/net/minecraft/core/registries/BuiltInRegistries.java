// Stand-in for Minecraft 1.21.1's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Unknown ids give null here, unlike Minecraft's air default.
     */
    public static final Registry<Item> ITEM = new MappedRegistry<>();
    public static final Registry<MenuType<?>> MENU = new MappedRegistry<>();

    private BuiltInRegistries() {
    }
}
