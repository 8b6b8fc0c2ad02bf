package com.example.fsweep.logic;

import com.example.fsweep.config.ServerConfigStorage;
import com.example.fsweep.logic.target.StoreTargetRegistry;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;

/**
 * Per-player target orders, stored comma-separated under custom_order.<player UUID> in the shared
 * properties file. All access is synchronized on the class.
 */
public final class CustomOrderManager {
    private static final String KEY_PREFIX = "custom_order.";

    private CustomOrderManager() {
    }

    /**
     * A player with nothing stored gets the fixed default order.
     */
    public static synchronized List<String> getCustomOrder(ServerPlayer player) {
        String raw = ServerConfigStorage.loadProperties().getProperty(key(player));
        return raw == null ? StoreActionMode.fixedDefaultTargetIds() : complete(Arrays.asList(raw.split(",")));
    }

    public static synchronized void setCustomOrder(ServerPlayer player, List<String> order) {
        Properties properties = ServerConfigStorage.loadProperties();
        properties.setProperty(key(player), String.join(",", complete(order)));
        ServerConfigStorage.saveProperties(properties, "fsweep server settings");
    }

    public static synchronized void resetCustomOrder(ServerPlayer player) {
        Properties properties = ServerConfigStorage.loadProperties();
        properties.remove(key(player));
        ServerConfigStorage.saveProperties(properties, "fsweep server settings");
    }

    /**
     * Known ids in the given order without repeats, then every other registry id in registry order.
     * Unknown ids are dropped.
     */
    private static List<String> complete(List<String> order) {
        List<String> known = StoreTargetRegistry.getTargetIds();
        Set<String> completed = new LinkedHashSet<>();
        for (String id : order) {
            if (known.contains(id.trim())) {
                completed.add(id.trim());
            }
        }
        completed.addAll(known);
        return List.copyOf(completed);
    }

    private static String key(ServerPlayer player) {
        return KEY_PREFIX + player.getUUID();
    }
}
