/*
 * Checks how ButtonControlResolver decides, for one chest screen and one furnace screen, whether
 * the button shows and whether the hotkey is allowed. Each test builds rules with rule() and wraps
 * them in snapshot(), which starts from the legacy-compatible defaults and swaps in the rule list.
 * Several tests then change snapshot fields between assertions, so a second case runs against the
 * same snapshot.
 */
package com.example.fsweep.logic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.config.ButtonRule;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.FurnaceMenu;

class ButtonControlResolverTest {
    private static final Inventory INVENTORY = new Inventory(null);
    /**
     * A three-row chest over a 27-slot container; its screen, menu class, menu id and mod id are
     * what the rule patterns below match against.
     */
    private static final ContainerScreen CHEST = new ContainerScreen(ChestMenu.threeRows(1, INVENTORY, new SimpleContainer(27)), INVENTORY, Component.empty());
    /**
     * The guard case: with default settings the button is expected to stay hidden on this screen.
     */
    private static final FurnaceScreen FURNACE = new FurnaceScreen(new FurnaceMenu(1, INVENTORY), INVENTORY, Component.empty());

    /**
     * Fields are set directly, and a null priority is passed on as is, so rules without a priority
     * can be tested.
     */
    private static ButtonRule rule(String matchType, String matchValue, String button, String hotkey, Integer priority) {
        ButtonRule rule = new ButtonRule();
        rule.matchType = matchType;
        rule.matchValue = matchValue;
        rule.button = button;
        rule.hotkey = hotkey;
        rule.priority = priority;
        return rule;
    }

    private static ButtonControlSnapshot snapshot(ButtonRule... rules) {
        // Starting from the defaults keeps safeMenuGuard and defaultHotkey at their default
        // values; List.of gives an unmodifiable list, so tests replace the rule list rather than
        // add to it.
        ButtonControlSnapshot snapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
        snapshot.rules = List.of(rules);
        return snapshot;
    }

    @Test
    void safeGuardComesBeforeAnyRule() {
        // A catch-all show rule at priority 999 still loses to the guard on the furnace; turning
        // the guard off lets the same rule show the button.
        ButtonControlSnapshot snapshot = snapshot(rule("screen_class", "*", "show", "show", 999));
        assertFalse(ButtonControlResolver.shouldShowButton(snapshot, FURNACE));
        snapshot.safeMenuGuard = false;
        assertTrue(ButtonControlResolver.shouldShowButton(snapshot, FURNACE));
    }

    @Test
    void higherPriorityDecidesAndEqualPrioritiesKeepTheirOrder() {
        // The priority-200 hide rule wins over the priority-100 show rule even though it is listed
        // second; in the next case both are at 200, and the first listed rule, show, decides.
        ButtonControlSnapshot snapshot = snapshot(rule("menu_id", "minecraft:generic_9x3", "show", "show", 100), rule("mod_id", "minecraft", "hide", "hide", 200));
        assertFalse(ButtonControlResolver.shouldShowButton(snapshot, CHEST));
        snapshot.rules = List.of(rule("menu_class", "*.ChestMenu", "show", "show", 200), rule("mod_id", "MINECRAFT", "hide", "hide", 200));
        assertTrue(ButtonControlResolver.shouldShowButton(snapshot, CHEST));
    }

    @Test
    void wildcardMustCoverTheWholeClassName() {
        // Needs the whole name to end in Container, and ContainerScreen does not, so the hide rule
        // misses and the button shows; the second pattern is expected to match, so its star spans
        // package segments and screen matches Screen regardless of case.
        assertTrue(ButtonControlResolver.shouldShowButton(snapshot(rule("screen_class", "*Container", "hide", "hide", null)), CHEST));
        assertFalse(ButtonControlResolver.shouldShowButton(snapshot(rule("screen_class", "net.minecraft.*screen", "hide", "hide", null)), CHEST));
    }

    @Test
    void autoFallsThroughToLowerRulesThenToTheDefaults() {
        // The top rule says auto for the button, so the priority-100 mod_id rule hides it; for the
        // hotkey the top rule says hide and decides at once.
        ButtonControlSnapshot snapshot = snapshot(rule("screen_class", "*", "auto", "hide", 300), rule("mod_id", "minecraft", "hide", "auto", 100));
        assertFalse(ButtonControlResolver.shouldShowButton(snapshot, CHEST));
        assertFalse(ButtonControlResolver.shouldAllowHotkey(snapshot, CHEST));
        // With every rule on auto, both answers come from the snapshot: the default button setting
        // shows it, and defaultHotkey set to hide blocks the hotkey.
        snapshot.rules = List.of(rule("screen_class", "*", "auto", "auto", null));
        snapshot.defaultHotkey = "hide";
        assertTrue(ButtonControlResolver.shouldShowButton(snapshot, CHEST));
        assertFalse(ButtonControlResolver.shouldAllowHotkey(snapshot, CHEST));
    }
}
