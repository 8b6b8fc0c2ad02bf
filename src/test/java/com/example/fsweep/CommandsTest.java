/*
 * Drives the fset, fmode and fbutton commands in one game with a chest open, checking chat output,
 * tab suggestions, what is written to the properties and rules files, and the store button's
 * label, visibility and active state on the client. Each test starts from the settings the
 * previous one left, so @Order fixes the sequence. The last test turns cheats off and checks that
 * the changing commands are refused while the listing commands still show the settings untouched.
 */
package com.example.fsweep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;

/**
 * The three commands, run by the player with a chest open, and what reaches the client.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CommandsTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start(gameDir);
        TestGame.run("open chest");
    }

    /**
     * Takes the store button to be the first child of the open screen; the tests read its label
     * and its visible and active flags through it.
     */
    private static AbstractWidget button() {
        return (AbstractWidget) Minecraft.getInstance().screen.children().get(0);
    }

    @Test
    @Order(1)
    void fsetListsSetsSwapsAndResetsTheCustomOrder() {
        assertTrue(TestGame.run("/fset").startsWith("[chat] fsweep commands:\n"));
        String list = TestGame.run("/fset list");
        assertTrue(list.contains("[chat] Mode cycle: Default -> Custom\n[chat] Default order:\n[chat] 1. fxnt (FXNT Storage)\n"));
        assertTrue(list.contains("[chat] Target ids: fxnt, toms, network, ae2, rs2, sb\n"));
        // The input mixes case, a full-width comma, a space and a repeated sb: SB is read as sb,
        // the repeat is dropped, and the four targets not named follow in default order.
        assertEquals("""
            [chat] Repeated ids were removed
            [chat] Custom order: Sophisticated Backpacks -> AE2 -> FXNT Storage -> Tom's Storage -> Beyond Dimensions network -> Refined Storage 2
            [chat] Missing targets were added at the end
            """, TestGame.run("/fset set SB，ae2 sb"));
        // All unknown ids are reported together and the order stays as it was, which the swap
        // result on the next line shows.
        assertEquals("[error] Unknown target id: foo, bar\n", TestGame.run("/fset set ae2 foo bar"));
        // Swap exchanges the two ids in place, so an order starting sb, ae2, fxnt becomes ae2, sb,
        // fxnt.
        assertEquals("[chat] Custom order: AE2 -> Sophisticated Backpacks -> FXNT Storage -> Tom's Storage -> Beyond Dimensions network -> Refined Storage 2\n",
            TestGame.run("/fset swap sb ae2"));
        assertEquals("[error] Unknown target id: foo\n", TestGame.run("/fset swap foo sb"));
        // Reset gives back the registry's default order.
        assertEquals("[chat] Custom order reset: FXNT Storage -> Tom's Storage -> Beyond Dimensions network -> AE2 -> Refined Storage 2 -> Sophisticated Backpacks\n",
            TestGame.run("/fset reset"));
        // Suggestions come sorted alphabetically, not in registry order.
        assertEquals("[suggest] ae2, fxnt, network, rs2, sb, toms\n[suggest] set, swap\n", TestGame.run("tab /fset swap ae2 ", "tab /fset s"));
    }

    @Test
    @Order(2)
    void fmodeChangesEnabledModesAndSyncsTheClient() throws Exception {
        // Disabling default leaves Custom as the only enabled mode, and the sync moves the client
        // off Default.
        assertEquals("[chat] Disabled mode Default\n[chat] Enabled modes: Custom\n", TestGame.run("/fmode disable default"));
        // The client coerces its mode into the enabled ones, saves it and relabels the button.
        assertEquals("Store: Custom", button().getMessage().getString());
        String config = TestGame.config(gameDir, "fsweep.properties");
        // The server's enabled_modes and the client's saved store_mode both end up in the same
        // fsweep.properties file.
        assertTrue(config.contains("enabled_modes=custom") && config.contains("store_mode=1"));
        // The last enabled mode cannot be disabled.
        assertTrue(TestGame.run("/fmode disable custom").startsWith("[error] Mode Custom is off already or the last one on"));
        assertEquals("[error] Mode Custom is already enabled\n[error] Unknown mode\n", TestGame.run("/fmode enable custom", "/fmode enable grey"));
        // Reset turns every mode back on, listed in enum order.
        assertEquals("[chat] All modes enabled\n[chat] Enabled modes: Default -> Custom\n", TestGame.run("/fmode reset"));
        assertTrue(TestGame.run("/fmode list").contains("[chat] Mode ids: default, custom\n"));
        assertEquals("[suggest] custom, default\n", TestGame.run("tab /fmode enable "));
    }

    @Test
    @Order(3)
    void fbuttonSwitchesSyncAndReloadReadsTheEditedRules() throws Exception {
        TestGame.run("/fbutton button off");
        // Switching the button off both hides and deactivates it on the screen that is already
        // open.
        assertTrue(!button().visible && !button().active);
        assertTrue(TestGame.run("/fbutton hotkey off", "/fbutton").contains("[chat] Button: off\n[chat] Hotkey: off\n"));
        TestGame.run("/fbutton on");
        assertTrue(button().visible && button().active);
        assertEquals("[chat] Rule mode: whitelist\n[error] Unknown rule mode\n", TestGame.run("/fbutton mode whitelist", "/fbutton mode grey"));
        assertTrue(TestGame.config(gameDir, "fsweep.properties").contains("rule_mode=whitelist"));
        // Before the rewrite below, the rules file on disk holds a rule with id legacy_backpack.
        assertTrue(TestGame.config(gameDir, "fsweep-button-rules.json").contains("\"id\": \"legacy_backpack\""));

        TestGame.writeConfig(gameDir, "fsweep-button-rules.json",
            "{\"rules\": [{\"type\": \"menu_rule\", \"matchType\": \"menu_id\", \"matchValue\": \"minecraft:generic_9x3\", \"button\": \"hide\"}]}");
        // Reload reads the single rule from the rewritten file and applies it to the open chest at
        // once, hiding its button.
        assertTrue(TestGame.run("/fbutton reload").contains("[chat] Rules loaded: 1\n"));
        assertTrue(!button().visible);
        assertEquals("[suggest] blacklist, whitelist\n", TestGame.run("tab /fbutton mode "));
    }

    @Test
    @Order(4)
    void onlyOperatorsChangeTheSettingsOfEveryPlayer() {
        // With cheats off the player loses operator rights, so the changing commands fail while
        // the plain fmode and fbutton listings still run.
        String refused = TestGame.run("cheats off", "/fmode disable default", "/fbutton hotkey off", "/fmode", "/fbutton");
        assertTrue(refused.contains("[error] Incorrect argument for command at position 5: fmode<--[HERE]\n"));
        assertTrue(refused.contains("[chat] Enabled modes: Default -> Custom\n") && refused.contains("[chat] Hotkey: on\n"));
    }
}
