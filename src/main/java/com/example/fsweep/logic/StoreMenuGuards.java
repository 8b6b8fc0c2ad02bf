/*
 * Name-based checks that keep the store-all logic away from certain menus and screens. All tests
 * are case-sensitive substring or prefix checks on class simple and full names. shouldSkipMenu and
 * shouldSkipScreen share the backpack, settings and processing rules, and the screen check adds
 * terminal screens from three storage-network package prefixes. The processing test is also used
 * on its own by slot transfer and by the button resolver.
 */
package com.example.fsweep.logic;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class StoreMenuGuards {
    private StoreMenuGuards() {
    }

    /**
     * A null menu is skipped rather than inspected.
     */
    public static boolean shouldSkipMenu(AbstractContainerMenu menu) {
        if (menu == null) {
            return true;
        }

        String simpleName = menu.getClass().getSimpleName();
        String fullName = menu.getClass().getName();
        return shouldSkipByName(simpleName, fullName);
    }

    public static boolean shouldSkipScreen(String simpleName, String fullName) {
        return shouldSkipByName(simpleName, fullName)
            || isAe2TerminalScreen(fullName, simpleName)
            || isRs2TerminalScreen(fullName, simpleName)
            || isTomsTerminalScreen(fullName, simpleName);
    }

    public static boolean isHighRiskProcessingMenu(AbstractContainerMenu menu) {
        return menu != null && isHighRiskProcessingScreenOrMenu(menu.getClass().getSimpleName(), menu.getClass().getName());
    }

    /**
     * Keywords are looked for in the first argument and package segments such as .furnace. in the
     * second; the button resolver passes full class names for both.
     */
    public static boolean isHighRiskProcessingScreenOrMenu(String simpleName, String fullName) {
        return simpleName.contains("Furnace")
            || simpleName.contains("Smelt")
            || simpleName.contains("Cooking")
            || simpleName.contains("Smoking")
            || simpleName.contains("Blast")
            || fullName.contains(".furnace.")
            || fullName.contains(".smelter.")
            || fullName.contains(".cooking.")
            || fullName.contains(".processing.");
    }

    /**
     * A slot qualifies only for a non-empty stack outside processing menus, when the slot accepts
     * that stack and reports room for more than zero of it.
     */
    public static boolean isTransferableContainerSlot(AbstractContainerMenu menu, Slot slot, ItemStack stack) {
        if (menu == null || slot == null || stack.isEmpty()) {
            return false;
        }
        if (isHighRiskProcessingMenu(menu)) {
            return false;
        }
        return slot.mayPlace(stack) && slot.getMaxStackSize(stack) > 0;
    }

    /**
     * Terminal menu classes under com.tom.storagemod.menu. are skipped here, while the matching
     * screen prefix is handled only in shouldSkipScreen.
     */
    private static boolean shouldSkipByName(String simpleName, String fullName) {
        return simpleName.contains("Backpack")
            || simpleName.contains("Settings")
            || simpleName.contains("DimensionsNet")
            || simpleName.contains("DimensionsCraft")
            || isHighRiskProcessingScreenOrMenu(simpleName, fullName)
            || isTomsTerminalMenu(fullName, simpleName);
    }

    /**
     * Only classes whose full name starts with appeng. are considered; inside that package any of
     * the listed words in the simple name marks a terminal-like screen.
     */
    private static boolean isAe2TerminalScreen(String fullName, String simpleName) {
        if (!fullName.startsWith("appeng.")) {
            return false;
        }
        return simpleName.contains("Terminal")
            || simpleName.contains("Wireless")
            || simpleName.contains("Grid")
            || simpleName.contains("MEMonitorable")
            || simpleName.contains("MEStorage")
            || simpleName.contains("MECrafting")
            || simpleName.contains("PatternAccess");
    }

    private static boolean isRs2TerminalScreen(String fullName, String simpleName) {
        if (!fullName.startsWith("com.refinedmods.refinedstorage.")) {
            return false;
        }
        return simpleName.contains("Grid")
            || simpleName.contains("Terminal")
            || simpleName.contains("Wireless");
    }

    private static boolean isTomsTerminalScreen(String fullName, String simpleName) {
        return fullName.startsWith("com.tom.storagemod.screen.") && simpleName.contains("Terminal");
    }

    private static boolean isTomsTerminalMenu(String fullName, String simpleName) {
        return fullName.startsWith("com.tom.storagemod.menu.") && simpleName.contains("Terminal");
    }
}
