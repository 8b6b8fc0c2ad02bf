/*
 * Runs one game with a chest-screen button rule and checks how the store button and the F hotkey
 * behave while the button system is off, after it is switched on and the rules reloaded, and while
 * an edit box has focus. The tests share the game and its config files, so @Order fixes their
 * sequence: test 3 rewrites the properties and rules files, and test 4 relies on the system being
 * on with the hotkey rule set to show.
 */
package com.example.fsweep;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.main.Main;

/**
 * Starts with the button system off, a rule that hides chest screens, and the mode only in the
 * legacy client file.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ButtonRulesTest {
    /**
     * The %s fills in the rule's hotkey value; test 3 uses hide and then show, with the button
     * hidden both times.
     */
    private static final String HIDE_CHEST_SCREENS =
        "{\"rules\": [{\"matchType\": \"screen_class\", \"matchValue\": \"*CONTAINERSCREEN\", \"button\": \"hide\", \"hotkey\": \"%s\"}]}";

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        TestGame.writeConfig(gameDir, "fsweep.properties", "button_system_enabled=false\n");
        TestGame.writeConfig(gameDir, "fsweep-button-rules.json", HIDE_CHEST_SCREENS.formatted("hide"));
        // The mode is written only to the client file, so test 1 shows it being read when
        // fsweep.properties holds no store_mode.
        TestGame.writeConfig(gameDir, "fsweep-client.properties", "store_mode=1\n");
        TestGame.start(gameDir);
        // The ae2 storage item gives swept items somewhere to go, so a working hotkey empties the
        // chest.
        TestGame.run("give ae2:storage");
    }

    @Test
    @Order(1)
    void legacyClientFileGivesTheModeWhenTheSharedFileHasNone() {
        assertTrue(TestGame.run("open chest").contains("[widget] \"Store: Custom\""));
    }

    @Test
    @Order(2)
    void systemOffUsesOnlyTheLegacyNameGuard() {
        // With the system off the chest rule has no effect: the chest still gets its one widget,
        // while the furnace gets none.
        assertTrue(TestGame.run("open chest minecraft:stone").contains("1 widget(s)"));
        assertTrue(TestGame.run("open furnace").contains("0 widget(s)"));
    }

    @Test
    @Order(3)
    void systemOnAppliesRulesToButtonAndHotkeySeparately() throws Exception {
        TestGame.writeConfig(gameDir, "fsweep.properties", "button_system_enabled=true\n");
        TestGame.run("/fbutton reload");
        // With the hotkey value hide, F leaves the stone in the chest and the button stays hidden.
        assertTrue(TestGame.run("open chest minecraft:stone", "key F", "show").contains("0 widget(s)\n[container] minecraft:stone*1\n"));

        TestGame.writeConfig(gameDir, "fsweep-button-rules.json", HIDE_CHEST_SCREENS.formatted("show"));
        TestGame.run("/fbutton reload");
        // After the rule is changed to show, the same F press stores the stone although the button
        // is still hidden.
        assertTrue(TestGame.run("open chest minecraft:stone", "key F", "show").contains("0 widget(s)\n[container] empty\n"));
    }

    @Test
    @Order(4)
    void focusedEditBoxKeepsTheHotkey() {
        ServerPlayer player = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        SimpleContainer chest = new SimpleContainer(27);
        chest.setItem(0, new ItemStack(Main.item("minecraft:stone"), 1));
        ChestMenu menu = ChestMenu.threeRows(2, player.getInventory(), chest);
        // The menu is set on the server player directly, so storeAll finds this chest as the open
        // container.
        player.containerMenu = menu;
        ContainerScreen screen = new ContainerScreen(menu, player.getInventory(), Component.empty()) {
            @Override
            protected void init() {
                // The edit box is focused from init, so the F press goes to it and not to the
                // store hotkey.
                setFocused(addRenderableWidget(new EditBox(minecraft.font, 0, 0, 100, 20, Component.empty())));
            }
        };
        Minecraft.getInstance().setScreen(screen);
        assertTrue(TestGame.run("key F", "show").contains("[container] minecraft:stone*1\n"));
        // Clearing focus lets the same F press store the stone.
        screen.setFocused(null);
        assertTrue(TestGame.run("key F", "show").contains("[container] empty\n"));
    }
}
