/*
 * Lists the three outcomes for a control, with the lowercase ids used in properties and JSON;
 * fromId trims and lowercases its input before matching, so ' Hide ' parses as HIDE, while null,
 * blank or unknown text returns the caller's fallback.
 */
package com.example.fsweep.config;

import java.util.Locale;

public enum ButtonDecision {
    SHOW("show"),
    HIDE("hide"),
    AUTO("auto");

    private final String id;

    ButtonDecision(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public static ButtonDecision fromId(String raw, ButtonDecision fallback) {
        if (raw == null || raw.isBlank()) {
            return fallback;
        }
        String normalized = raw.trim().toLowerCase(Locale.ROOT);
        for (ButtonDecision decision : values()) {
            if (decision.id.equals(normalized)) {
                return decision;
            }
        }
        return fallback;
    }
}
