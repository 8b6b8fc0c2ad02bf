/*
 * Decides whether the sweep button is shown, or its hotkey allowed, on a given container screen.
 * Both public checks share one resolve path. It reads a sanitized snapshot and applies the master
 * and per-target switches, then the processing-menu guard. Next come enabled custom rules, matched
 * by wildcard against the screen class, the menu class, the registry menu id and that id's
 * namespace, and last the snapshot's default decision. A null snapshot is replaced by
 * legacy-compatible defaults, so callers need not check for one.
 */
package com.example.fsweep.logic;

import com.example.fsweep.config.ButtonControlSnapshot;
import com.example.fsweep.config.ButtonDecision;
import com.example.fsweep.config.ButtonRule;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class ButtonControlResolver {
    private ButtonControlResolver() {
    }

    public static boolean shouldShowButton(ButtonControlSnapshot snapshot, AbstractContainerScreen<?> screen) {
        return resolve(snapshot, screen, true);
    }

    public static boolean shouldAllowHotkey(ButtonControlSnapshot snapshot, AbstractContainerScreen<?> screen) {
        return resolve(snapshot, screen, false);
    }

    /**
     * True when there is no snapshot or the button system is switched off; resolve returns true
     * for every screen in that same case.
     */
    public static boolean useLegacyBehavior(ButtonControlSnapshot snapshot) {
        return snapshot == null || !snapshot.sanitized().buttonSystemEnabled;
    }

    /**
     * Steps run in a fixed order. The master switch returns true before anything else, and the
     * per-target switch and a null screen return false. The processing guard is checked before the
     * rules, so no rule can turn the button back on for such a menu.
     */
    private static boolean resolve(ButtonControlSnapshot snapshot, AbstractContainerScreen<?> screen, boolean buttonTarget) {
        ButtonControlSnapshot state = snapshot == null ? ButtonControlSnapshot.createLegacyCompatibleDefaults() : snapshot.sanitized();
        if (!state.buttonSystemEnabled) {
            return true;
        }
        if (buttonTarget && !state.buttonEnabled) {
            return false;
        }
        if (!buttonTarget && !state.hotkeyEnabled) {
            return false;
        }
        if (screen == null) {
            return false;
        }

        String screenClass = screen.getClass().getName();
        AbstractContainerMenu menu = screen.getMenu();
        String menuClass = menu == null ? "" : menu.getClass().getName();
        // The menu id is the registry key text, such as minecraft:generic_9x3, or empty when no
        // key is found; the mod id is the part before the colon, here minecraft.
        String menuId = resolveMenuId(menu);
        String modId = resolveModId(menuId);

        if (state.safeMenuGuard && (StoreMenuGuards.isHighRiskProcessingScreenOrMenu(screenClass, menuClass) || StoreMenuGuards.isHighRiskProcessingMenu(menu))) {
            return false;
        }
        if (state.customRulesEnabled) {
            ButtonDecision matched = resolveRuleDecision(state.rules, buttonTarget, screenClass, menuClass, menuId, modId);
            // AUTO means no rule decided, so control falls through to the defaults below.
            if (matched != ButtonDecision.AUTO) {
                return matched == ButtonDecision.SHOW;
            }
        }
        ButtonDecision defaults = buttonTarget ? state.defaultButtonDecision() : state.defaultHotkeyDecision();
        return defaults == ButtonDecision.SHOW;
    }

    /**
     * Only enabled rules are kept, each sanitized, and they are sorted by resolved priority from
     * high to low; List.sort is stable, so equal priorities keep list order. The first matching
     * rule whose decision for this target is not AUTO wins. For example, matching rules at
     * priority 5 with AUTO and priority 3 with HIDE yield HIDE.
     */
    private static ButtonDecision resolveRuleDecision(List<ButtonRule> rules, boolean buttonTarget, String screenClass, String menuClass, String menuId, String modId) {
        if (rules == null || rules.isEmpty()) {
            return ButtonDecision.AUTO;
        }
        List<ButtonRule> ordered = new ArrayList<>();
        for (ButtonRule rule : rules) {
            if (rule != null && rule.isEnabled()) {
                ordered.add(rule.sanitized());
            }
        }
        ordered.sort(Comparator.comparingInt(ButtonRule::resolvedPriority).reversed());
        for (ButtonRule rule : ordered) {
            if (!matches(rule, screenClass, menuClass, menuId, modId)) {
                continue;
            }

            ButtonDecision decision = buttonTarget ? rule.buttonDecision() : rule.hotkeyDecision();
            if (decision != ButtonDecision.AUTO) {
                return decision;
            }
        }
        return ButtonDecision.AUTO;
    }

    private static boolean matches(ButtonRule rule, String screenClass, String menuClass, String menuId, String modId) {
        return switch (rule.matchTypeEnum()) {
            case SCREEN_CLASS -> wildcardMatch(rule.matchValue, screenClass);
            case MENU_CLASS -> wildcardMatch(rule.matchValue, menuClass);
            case MENU_ID -> wildcardMatch(rule.matchValue, menuId);
            case MOD_ID -> wildcardMatch(rule.matchValue, modId);
        };
    }

    private static String resolveMenuId(AbstractContainerMenu menu) {
        if (menu == null || menu.getType() == null) {
            return "";
        }
        ResourceLocation key = BuiltInRegistries.MENU.getKey(menu.getType());
        return key == null ? "" : key.toString();
    }

    private static String resolveModId(String menuId) {
        if (menuId == null || menuId.isBlank() || !menuId.contains(":")) {
            return "";
        }
        return menuId.substring(0, menuId.indexOf(':'));
    }

    /**
     * Case-insensitive, trimmed, whole-string match where each asterisk stands for any run of
     * characters and all other text is quoted literally. The pattern appeng:* becomes
     * \Qappeng:\E.*\Q\E and matches appeng:crafting_term; a blank pattern or value never matches.
     */
    private static boolean wildcardMatch(String pattern, String value) {
        if (pattern == null || pattern.isBlank() || value == null || value.isBlank()) {
            return false;
        }
        String normalizedPattern = pattern.trim().toLowerCase(Locale.ROOT);
        String normalizedValue = value.trim().toLowerCase(Locale.ROOT);
        String regex = "\\Q" + normalizedPattern.replace("*", "\\E.*\\Q") + "\\E";
        return Pattern.compile(regex).matcher(normalizedValue).matches();
    }
}
