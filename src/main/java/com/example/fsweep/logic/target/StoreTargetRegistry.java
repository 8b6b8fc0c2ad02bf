/*
 * Keeps the storage targets in one fixed list; getTargetIds gives the default order that custom
 * orders are completed against, and get turns an id from that order into the StoreTarget that
 * StoreAllPayload inserts through.
 */
package com.example.fsweep.logic.target;

import java.util.ArrayList;
import java.util.List;

/**
 * The six targets in the default order, each with the mod id its storage items use.
 */
public final class StoreTargetRegistry {
    private static final List<StoreTarget> TARGETS = List.of(
        new StoreTarget("fxnt", "fxntstorage"),
        new StoreTarget("toms", "toms_storage"),
        new StoreTarget("network", "beyonddimensions"),
        new StoreTarget("ae2", "ae2"),
        new StoreTarget("rs2", "refinedstorage"),
        new StoreTarget("sb", "sophisticatedbackpacks")
    );

    private StoreTargetRegistry() {
    }

    /**
     * The result is an unmodifiable copy, so a caller can keep it without being able to reorder
     * the registry.
     */
    public static List<String> getTargetIds() {
        List<String> ids = new ArrayList<>();
        for (StoreTarget target : TARGETS) {
            ids.add(target.id());
        }
        return List.copyOf(ids);
    }

    /**
     * Unknown ids give null.
     */
    public static StoreTarget get(String id) {
        for (StoreTarget target : TARGETS) {
            // Matching is exact, so "AE2" or " ae2" gives null; ids are trimmed before they are
            // stored in a custom order.
            if (target.id().equals(id)) {
                return target;
            }
        }
        return null;
    }
}
