// Stand-in for Minecraft 1.21.1's MenuType: registered under the vanilla ids.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3");
    public static final MenuType<ChestMenu> GENERIC_9x6 = register("generic_9x6");
    public static final MenuType<FurnaceMenu> FURNACE = register("furnace");

    /**
     * Holds no menu factory, unlike Minecraft's MenuType, so it cannot create menus.
     */
    private MenuType() {
    }

    private static <T extends AbstractContainerMenu> MenuType<T> register(String key) {
        return Registry.register(BuiltInRegistries.MENU, ResourceLocation.withDefaultNamespace(key), new MenuType<>());
    }
}
