/*
 * Keeps the list of enabled store action modes, read lazily from the enabled_modes key of the
 * shared server properties and cached in memory. Every change goes through setEnabledModes, which
 * normalizes the list, marks it loaded and saves it at once. enableMode and disableMode build
 * changed copies of the cached list rather than editing it.
 */
package com.example.fsweep.config;

import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreModeResolver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

public final class ServerModeConfig {
    private static final String ENABLED_MODES_KEY = "enabled_modes";
    private static boolean loaded = false;
    private static List<StoreActionMode> enabledModes = StoreModeResolver.allModes();

    private ServerModeConfig() {
    }

    public static synchronized List<StoreActionMode> getEnabledModes() {
        loadIfNeeded();
        return enabledModes;
    }

    /**
     * Setting the loaded flag here means an explicitly set list is never replaced by a later read
     * from storage.
     */
    public static synchronized void setEnabledModes(List<StoreActionMode> modes) {
        enabledModes = StoreModeResolver.normalizeVisibleModes(modes);
        loaded = true;
        save();
    }

    public static synchronized boolean enableMode(StoreActionMode mode) {
        loadIfNeeded();
        if (mode == null || enabledModes.contains(mode)) {
            return false;
        }

        List<StoreActionMode> updated = new ArrayList<>(enabledModes);
        updated.add(mode);
        setEnabledModes(updated);
        return true;
    }

    public static synchronized boolean disableMode(StoreActionMode mode) {
        loadIfNeeded();
        // Refuses to remove the only remaining mode, so this method never empties the list; false
        // also covers null and modes that are not enabled.
        if (mode == null || !enabledModes.contains(mode) || enabledModes.size() <= 1) {
            return false;
        }

        List<StoreActionMode> updated = new ArrayList<>(enabledModes);
        updated.remove(mode);
        setEnabledModes(updated);
        return true;
    }

    public static synchronized void reset() {
        setEnabledModes(StoreModeResolver.allModes());
    }

    private static void loadIfNeeded() {
        if (loaded) {
            return;
        }

        loaded = true;
        Properties properties = ServerConfigStorage.loadProperties();
        enabledModes = parseModes(properties.getProperty(ENABLED_MODES_KEY));
        // Saving right after the first read writes the parsed, normalized list back, so unreadable
        // or repeated entries disappear from the stored value.
        save();
    }

    private static List<StoreActionMode> parseModes(String raw) {
        if (raw == null || raw.isBlank()) {
            return StoreModeResolver.allModes();
        }

        // A LinkedHashSet drops repeated modes while keeping their first-seen order, so an id
        // listed twice counts once at its first position.
        Set<StoreActionMode> parsed = new LinkedHashSet<>();
        // Full-width commas are accepted as separators too.
        for (String part : raw.replace('，', ',').split("[, ]+")) {
            // Splitting on runs of commas and spaces still leaves an empty first part when the
            // text starts with a separator, which the isEmpty check skips.
            String modeId = part.trim().toLowerCase(Locale.ROOT);
            if (modeId.isEmpty()) {
                continue;
            }

            // Ids for which fromConfigId returns null are dropped without notice.
            StoreActionMode mode = StoreActionMode.fromConfigId(modeId);
            if (mode != null) {
                parsed.add(mode);
            }
        }

        return StoreModeResolver.normalizeVisibleModes(List.copyOf(parsed));
    }

    private static void save() {
        Properties properties = ServerConfigStorage.loadProperties();
        properties.setProperty(ENABLED_MODES_KEY, buildModeList(enabledModes));
        ServerConfigStorage.saveProperties(properties, "fsweep server settings");
    }

    private static String buildModeList(List<StoreActionMode> modes) {
        List<String> ids = new ArrayList<>();
        for (StoreActionMode mode : StoreModeResolver.normalizeVisibleModes(modes)) {
            ids.add(mode.configId());
        }
        return String.join(",", ids);
    }
}
