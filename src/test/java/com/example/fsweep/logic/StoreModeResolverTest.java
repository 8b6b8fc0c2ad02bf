/*
 * Checks StoreModeResolver's handling of the two StoreActionMode values: visible lists lose nulls
 * and duplicates and come out DEFAULT then CUSTOM, a list with nothing left falls back to both, a
 * mode outside the list falls back to a listed one, and cycling wraps.
 */
package com.example.fsweep.logic;

import static com.example.fsweep.logic.StoreActionMode.CUSTOM;
import static com.example.fsweep.logic.StoreActionMode.DEFAULT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StoreModeResolverTest {
    @Test
    void visibleModesAreDedupedInEnumOrderAndNeverEmpty() {
        assertEquals(List.of(DEFAULT, CUSTOM), StoreModeResolver.normalizeVisibleModes(Arrays.asList(CUSTOM, null, DEFAULT, CUSTOM)));
        assertEquals(List.of(DEFAULT, CUSTOM), StoreModeResolver.normalizeVisibleModes(Arrays.asList((StoreActionMode) null)));
        assertEquals(DEFAULT, StoreModeResolver.normalizeMode(CUSTOM, List.of(DEFAULT)));
    }

    @Test
    void nextModeWrapsAndStaysVisible() {
        assertEquals(CUSTOM, StoreModeResolver.nextVisibleMode(DEFAULT, List.of(DEFAULT, CUSTOM)));
        assertEquals(DEFAULT, StoreModeResolver.nextVisibleMode(CUSTOM, List.of(DEFAULT, CUSTOM)));
        // The current mode need not be visible; the result is the only mode in the list.
        assertEquals(CUSTOM, StoreModeResolver.nextVisibleMode(DEFAULT, List.of(CUSTOM)));
    }
}
