/*
 * Defines the two rule modes by lowercase id; fromId trims and lowercases its input, so 'BLACKLIST
 * ' maps to BLACKLIST, and returns the fallback for anything it cannot match.
 */
package com.example.fsweep.config;

import java.util.Locale;

public enum ButtonRuleMode {
    WHITELIST("whitelist"),
    BLACKLIST("blacklist");

    private final String id;

    ButtonRuleMode(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public static ButtonRuleMode fromId(String raw, ButtonRuleMode fallback) {
        if (raw == null || raw.isBlank()) {
            return fallback;
        }
        String normalized = raw.trim().toLowerCase(Locale.ROOT);
        for (ButtonRuleMode mode : values()) {
            if (mode.id.equals(normalized)) {
                return mode;
            }
        }
        return fallback;
    }
}
