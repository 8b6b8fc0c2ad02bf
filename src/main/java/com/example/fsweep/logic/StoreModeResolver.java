package com.example.fsweep.logic;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps modes inside a visible list. Visible lists are always in enum order and never empty.
 */
public final class StoreModeResolver {
    private StoreModeResolver() {
    }

    public static List<StoreActionMode> allModes() {
        return List.of(StoreActionMode.values());
    }

    /**
     * Drops null entries and repeats and puts the rest in enum order. A null or empty result gives
     * every mode.
     */
    public static List<StoreActionMode> normalizeVisibleModes(List<StoreActionMode> modes) {
        List<StoreActionMode> normalized = new ArrayList<>();
        for (StoreActionMode mode : StoreActionMode.values()) {
            if (modes != null && modes.contains(mode)) {
                normalized.add(mode);
            }
        }
        return normalized.isEmpty() ? allModes() : List.copyOf(normalized);
    }

    /**
     * A mode that is not visible, or null, becomes the first visible mode.
     */
    public static StoreActionMode normalizeMode(StoreActionMode mode, List<StoreActionMode> visibleModes) {
        List<StoreActionMode> visible = normalizeVisibleModes(visibleModes);
        return visible.contains(mode) ? mode : visible.get(0);
    }

    /**
     * The visible mode after the normalized one, wrapping to the first.
     */
    public static StoreActionMode nextVisibleMode(StoreActionMode mode, List<StoreActionMode> visibleModes) {
        List<StoreActionMode> visible = normalizeVisibleModes(visibleModes);
        int index = visible.indexOf(normalizeMode(mode, visible));
        return visible.get((index + 1) % visible.size());
    }
}
