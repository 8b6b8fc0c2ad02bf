/*
 * Plays the store flow through in one game: startup registration, a hotkey store in default order,
 * a button switch to custom order and click stores, what happens once storage fills, and screens
 * that get no button. The player holds cobblestone plus an ae2 and an sb storage item; stored
 * items stay in those items from test to test, so @Order matters, and test 4's numbers count on
 * the space that tests 2 and 3 used.
 */
package com.example.fsweep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fsweep.client.ClientHandler;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;

/**
 * One player with an AE2 and a backpack storage item and a stone in the inventory, in one game.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StoreTest {
    /**
     * Expected position and size of the store button on a chest screen; it spans x 165 to 261 and
     * y 208 to 226, so a click at 170,210 hits it and one at 100,210 misses it.
     */
    private static final String BUTTON = "x=165 y=208 size=96x18 visible=true active=true";

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(gameDir);
        TestGame.run("give minecraft:cobblestone", "give ae2:storage", "give sophisticatedbackpacks:storage");
    }

    @Test
    @Order(1)
    void startRegistersKeyCommandsAndLoginSync() throws Exception {
        assertTrue(List.of(Minecraft.getInstance().options.keyMappings).contains(ClientHandler.KEY_STORE_ALL));
        // The three command roots are the only suggestions for /f.
        assertEquals("[suggest] fbutton, fmode, fset\n", TestGame.run("tab /f"));
        // The client saves its mode when the login sync of enabled modes arrives.
        assertTrue(TestGame.config(gameDir, "fsweep.properties").contains("store_mode=0"));
    }

    @Test
    @Order(2)
    void hotkeyStoresChestIntoTargetsInDefaultOrder() {
        String opened = TestGame.run("open chest minecraft:stone*40 minecraft:dirt*5");
        assertTrue(opened.contains("[widget] \"Store: Default\" tooltip \"Left click: store in the default order. Right click: switch mode\" " + BUTTON));
        // In default order ae2 comes before sb and no earlier target's item is held, so ae2 takes
        // both stacks and the sb item stays empty.
        assertEquals("""
            [container] empty
            [inventory] minecraft:cobblestone*1, ae2:storage*1, sophisticatedbackpacks:storage*1
            [storage ae2:storage] minecraft:stone*40, minecraft:dirt*5
            [storage sophisticatedbackpacks:storage] empty
            """, TestGame.run("key F", "show"));
    }

    @Test
    @Order(3)
    void rightClickSwitchesModeAndLeftClickStoresInCustomOrder() throws Exception {
        // The custom order given as sb alone is completed with the other targets after it, so sb
        // is offered items before ae2.
        TestGame.run("/fset set sb", "open chest minecraft:sand*64");
        String switched = TestGame.run("click 170 210 right");
        assertTrue(switched.startsWith("[actionbar] Store mode: Custom\n"));
        assertTrue(switched.contains("[widget] \"Store: Custom\""));
        assertTrue(TestGame.config(gameDir, "fsweep.properties").contains("store_mode=1"));
        // A click beside the button does nothing.
        TestGame.run("click 100 210 left");
        assertTrue(TestGame.run("show").contains("[container] minecraft:sand*64"));
        TestGame.run("click 170 210 left");
        // With sb ahead of ae2 in custom order, the sand goes to the sb item.
        assertTrue(TestGame.run("show").contains("[storage sophisticatedbackpacks:storage] minecraft:sand*64"));
        // The button sits under a large chest's taller background, still on the 240-high screen.
        TestGame.run("open largechest minecraft:sand*64", "click 170 237 left");
        assertTrue(TestGame.run("show").contains("[storage sophisticatedbackpacks:storage] minecraft:sand*128"));
    }

    @Test
    @Order(4)
    void whatDoesNotFitStaysInTheChest() {
        // Both items have 27 slots of 64: 25 are free in each, 3200 gravel in all.
        TestGame.run("open chest minecraft:gravel*1728", "key F", "open chest minecraft:gravel*1728", "key F");
        // Of the 2 × 1728 = 3456 gravel offered, 3200 fit in the free slots, so 256 are left in
        // the second chest.
        assertTrue(TestGame.run("show").contains("[container] minecraft:gravel*256\n"));
    }

    @Test
    @Order(5)
    void furnaceAndInventoryGetNoButtonAndNoStore() {
        assertTrue(TestGame.run("open furnace").contains("[screen] FurnaceScreen, 0 widget(s)"));
        assertTrue(TestGame.run("open inventory").contains("[screen] InventoryScreen, 0 widget(s)"));
        assertTrue(TestGame.run("open creative").contains("[screen] CreativeModeInventoryScreen, 0 widget(s)"));
        TestGame.run("key F");
        // The hotkey moved nothing: the inventory still starts with the cobblestone and the ae2
        // storage item.
        assertTrue(TestGame.run("show").contains("[inventory] minecraft:cobblestone*1, ae2:storage*1"));
    }
}
