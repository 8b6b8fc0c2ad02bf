/*
 * Defines the three rule kinds, each with a lowercase id and a default priority that ButtonRule
 * uses when none is set: 300 for screen, 200 for menu and 100 for mod rules. fromId matches
 * trimmed, lowercased input and otherwise returns the fallback.
 */
package com.example.fsweep.config;

import java.util.Locale;

public enum ButtonRuleType {
    SCREEN_RULE("screen_rule", 300),
    MENU_RULE("menu_rule", 200),
    MOD_RULE("mod_rule", 100);

    private final String id;
    private final int defaultPriority;

    ButtonRuleType(String id, int defaultPriority) {
        this.id = id;
        this.defaultPriority = defaultPriority;
    }

    public String id() {
        return id;
    }

    public int defaultPriority() {
        return defaultPriority;
    }

    public static ButtonRuleType fromId(String raw, ButtonRuleType fallback) {
        if (raw == null || raw.isBlank()) {
            return fallback;
        }
        String normalized = raw.trim().toLowerCase(Locale.ROOT);
        for (ButtonRuleType type : values()) {
            if (type.id.equals(normalized)) {
                return type;
            }
        }
        return fallback;
    }
}
