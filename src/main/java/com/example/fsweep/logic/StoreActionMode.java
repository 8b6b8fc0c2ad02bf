package com.example.fsweep.logic;

import com.example.fsweep.logic.target.StoreTargetRegistry;

import java.util.List;
import java.util.Locale;

/**
 * The numeric id travels in payloads and the client file; the config id is the name used in
 * commands and the server file.
 */
public enum StoreActionMode {
    /**
     * Targets in the fixed default order.
     */
    DEFAULT(0, "default"),
    /**
     * Targets in the player's custom order.
     */
    CUSTOM(1, "custom");

    private final int id;
    private final String configId;

    StoreActionMode(int id, String configId) {
        this.id = id;
        this.configId = configId;
    }

    public int id() {
        return id;
    }

    public String configId() {
        return configId;
    }

    public String modeNameKey() {
        return "mode.fsweep." + configId;
    }

    public String buttonKey() {
        return "button.fsweep." + configId;
    }

    public String tooltipKey() {
        return "tooltip.fsweep." + configId;
    }

    /**
     * Unknown ids give DEFAULT.
     */
    public static StoreActionMode fromId(int id) {
        for (StoreActionMode mode : values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return DEFAULT;
    }

    /**
     * Trims and lowercases with Locale.ROOT. Blank or unknown ids give null.
     */
    public static StoreActionMode fromConfigId(String raw) {
        if (raw == null || raw.isBlank()) {
            return null;
        }
        String normalized = raw.trim().toLowerCase(Locale.ROOT);
        for (StoreActionMode mode : values()) {
            if (mode.configId.equals(normalized)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * The registry's order: fxnt, toms, network, ae2, rs2, sb.
     */
    public static List<String> fixedDefaultTargetIds() {
        return StoreTargetRegistry.getTargetIds();
    }
}
