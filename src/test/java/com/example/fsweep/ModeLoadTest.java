/*
 * Writes a messy fsweep.properties and a conflicting client file before the game starts, then
 * checks which store mode the client uses, how the server settings are normalized and written
 * back, and how a stored custom order is read. No @Order is set; the third test appends a custom
 * order line for the player and reads it through /fset list.
 */
package com.example.fsweep;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;

/**
 * Settings that are already on disk when the game starts.
 */
class ModeLoadTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        TestGame.writeConfig(gameDir, "fsweep.properties",
            "store_mode= 1 \nenabled_modes=Custom，foo, default ,custom\nbutton_enabled= TRUE \nrule_mode=grey\n");
        TestGame.writeConfig(gameDir, "fsweep-client.properties", "store_mode=0\n");
        TestGame.start(gameDir);
    }

    @Test
    void sharedFileModeWinsOverTheLegacyFile() {
        assertTrue(TestGame.run("open chest").contains("[widget] \"Store: Custom\""));
    }

    @Test
    void serverSettingsAreNormalizedAndWrittenBack() throws Exception {
        String config = TestGame.config(gameDir, "fsweep.properties");
        // "Custom，foo, default ,custom" becomes default,custom: foo and the repeat are dropped and
        // enum order replaces the written order.
        assertTrue(config.contains("enabled_modes=default,custom\n"));
        assertTrue(config.contains("button_enabled=true\n") && config.contains("rule_mode=blacklist\n") && config.contains("default_hotkey=show\n"));
        assertTrue(Files.isRegularFile(gameDir.resolve("config/fsweep-button-rules.json")));
    }

    @Test
    void storedCustomOrderDropsUnknownAndRepeatedIdsAndAppendsTheRest() throws Exception {
        String key = "custom_order." + Minecraft.getInstance().player.getUUID();
        // The properties are loaded again on each custom order lookup, so the appended line
        // applies without a restart: sb,foo,sb,ae2 becomes sb, ae2, fxnt and then the rest.
        TestGame.writeConfig(gameDir, "fsweep.properties", TestGame.config(gameDir, "fsweep.properties") + key + "=sb,foo,sb,ae2\n");
        assertTrue(TestGame.run("/fset list").contains("""
            [chat] Your custom order:
            [chat] 1. sb (Sophisticated Backpacks)
            [chat] 2. ae2 (AE2)
            [chat] 3. fxnt (FXNT Storage)
            """));
    }
}
