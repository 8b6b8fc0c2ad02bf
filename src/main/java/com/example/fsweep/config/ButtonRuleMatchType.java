/*
 * Names the four kinds of value a rule can be matched against, each with a lowercase id; fromId
 * trims and lowercases input before comparing and returns the given fallback for null, blank or
 * unmatched text.
 */
package com.example.fsweep.config;

import java.util.Locale;

public enum ButtonRuleMatchType {
    SCREEN_CLASS("screen_class"),
    MENU_CLASS("menu_class"),
    MENU_ID("menu_id"),
    MOD_ID("mod_id");

    private final String id;

    ButtonRuleMatchType(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public static ButtonRuleMatchType fromId(String raw, ButtonRuleMatchType fallback) {
        if (raw == null || raw.isBlank()) {
            return fallback;
        }
        String normalized = raw.trim().toLowerCase(Locale.ROOT);
        for (ButtonRuleMatchType type : values()) {
            if (type.id.equals(normalized)) {
                return type;
            }
        }
        return fallback;
    }
}
