/*
 * Holds the button and hotkey settings as one cached ButtonControlSnapshot, built lazily from two
 * sources: scalar keys in the shared server properties and a rule list in a separate JSON file in
 * the config directory. Every public method is synchronized and calls loadIfNeeded first, so the
 * first call of any kind triggers the load. Setters change the cached snapshot in place and write
 * only the scalar keys back. The rule list is only read, on load or reload, and is written only to
 * create a default file when none exists.
 */
package com.example.fsweep.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public final class ButtonControlConfig {
    private static final String RULE_FILE_NAME = "fsweep-button-rules.json";
    private static final String BUTTON_SYSTEM_ENABLED_KEY = "button_system_enabled";
    private static final String BUTTON_ENABLED_KEY = "button_enabled";
    private static final String HOTKEY_ENABLED_KEY = "hotkey_enabled";
    private static final String RULE_MODE_KEY = "rule_mode";
    private static final String SAFE_MENU_GUARD_KEY = "safe_menu_guard";
    private static final String CUSTOM_RULES_ENABLED_KEY = "custom_rules_enabled";
    private static final String DEFAULT_BUTTON_KEY = "default_button";
    private static final String DEFAULT_HOTKEY_KEY = "default_hotkey";
    /**
     * Pretty printing keeps the rule file readable by hand; with HTML escaping off, characters
     * such as '<', '=' or '&' in patterns and notes are written literally instead of as unicode
     * escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Guards the lazy load; it is cleared only by reload, after which the next access re-reads
     * both the properties and the rule file.
     */
    private static boolean loaded = false;
    private static ButtonControlSnapshot snapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();

    private ButtonControlConfig() {
    }

    /**
     * Returns a sanitized copy, which builds a new snapshot and new rule objects, so changes a
     * caller makes to the result do not reach the cache.
     */
    public static synchronized ButtonControlSnapshot getSnapshot() {
        loadIfNeeded();
        return snapshot.sanitized();
    }

    public static synchronized void reload() {
        loaded = false;
        loadIfNeeded();
    }

    /**
     * Each setter loads first so the change lands on the current snapshot rather than on the
     * pre-load defaults, then persists all eight scalar keys, not just the one changed.
     */
    public static synchronized void setSystemEnabled(boolean enabled) {
        loadIfNeeded();
        snapshot.buttonSystemEnabled = enabled;
        saveProperties();
    }

    public static synchronized void setButtonEnabled(boolean enabled) {
        loadIfNeeded();
        snapshot.buttonEnabled = enabled;
        saveProperties();
    }

    public static synchronized void setHotkeyEnabled(boolean enabled) {
        loadIfNeeded();
        snapshot.hotkeyEnabled = enabled;
        saveProperties();
    }

    public static synchronized void setRuleMode(ButtonRuleMode mode) {
        loadIfNeeded();
        snapshot.ruleMode = (mode == null ? ButtonRuleMode.BLACKLIST : mode).id();
        saveProperties();
    }

    /**
     * Counts the rules held in memory; null entries in the file were dropped during load, so this
     * can be lower than the number of entries in the JSON.
     */
    public static synchronized int ruleCount() {
        loadIfNeeded();
        return snapshot.rules == null ? 0 : snapshot.rules.size();
    }

    /**
     * Builds a fresh snapshot in which each missing, blank or unrecognised property falls back to
     * its default, sanitizes it, writes the normalized values back and makes sure a rule file
     * exists.
     */
    private static void loadIfNeeded() {
        if (loaded) {
            return;
        }
        loaded = true;
        ButtonControlSnapshot loadedSnapshot = ButtonControlSnapshot.createLegacyCompatibleDefaults();
        Properties properties = ServerConfigStorage.loadProperties();
        loadedSnapshot.buttonSystemEnabled = parseBoolean(properties.getProperty(BUTTON_SYSTEM_ENABLED_KEY), true);
        loadedSnapshot.buttonEnabled = parseBoolean(properties.getProperty(BUTTON_ENABLED_KEY), true);
        loadedSnapshot.hotkeyEnabled = parseBoolean(properties.getProperty(HOTKEY_ENABLED_KEY), true);
        // An unknown mode such as 'greylist' becomes blacklist, and only the canonical id is kept,
        // so ' WhiteList ' is stored as 'whitelist'.
        loadedSnapshot.ruleMode = ButtonRuleMode.fromId(properties.getProperty(RULE_MODE_KEY), ButtonRuleMode.BLACKLIST).id();
        loadedSnapshot.safeMenuGuard = parseBoolean(properties.getProperty(SAFE_MENU_GUARD_KEY), true);
        loadedSnapshot.customRulesEnabled = parseBoolean(properties.getProperty(CUSTOM_RULES_ENABLED_KEY), true);
        loadedSnapshot.defaultButton = ButtonDecision.fromId(properties.getProperty(DEFAULT_BUTTON_KEY), ButtonDecision.SHOW).id();
        loadedSnapshot.defaultHotkey = ButtonDecision.fromId(properties.getProperty(DEFAULT_HOTKEY_KEY), ButtonDecision.SHOW).id();
        loadedSnapshot.rules = loadRuleFile();
        snapshot = loadedSnapshot.sanitized();
        // Writing back right after loading puts defaults for absent keys and canonical spellings
        // into the stored settings from the first access on.
        saveProperties();
        // The rule file is created only when absent; a file that exists but failed to parse is
        // left as it is while the defaults are used in memory.
        ensureRuleFileExists();
    }

    /**
     * A missing file, a file Gson reads as null, or any read or parse exception all yield the
     * seven built-in rules, so loading never fails because of the rule file.
     */
    private static List<ButtonRule> loadRuleFile() {
        Path path = getRuleFilePath();
        if (!Files.isRegularFile(path)) {
            return createDefaultRuleFile().sanitizedRules();
        }

        try {
            String raw = Files.readString(path, StandardCharsets.UTF_8);
            ButtonRuleFile ruleFile = GSON.fromJson(raw, ButtonRuleFile.class);
            if (ruleFile == null) {
                return createDefaultRuleFile().sanitizedRules();
            }
            return ruleFile.sanitizedRules();
        } catch (Exception ignored) {
            return createDefaultRuleFile().sanitizedRules();
        }
    }

    /**
     * Starts from the properties as currently stored and overwrites only the eight button keys,
     * leaving any other keys in that set as loaded; enum values go through their
     * parse-with-fallback accessors, so only canonical ids are written.
     */
    private static void saveProperties() {
        Properties properties = ServerConfigStorage.loadProperties();
        properties.setProperty(BUTTON_SYSTEM_ENABLED_KEY, Boolean.toString(snapshot.buttonSystemEnabled));
        properties.setProperty(BUTTON_ENABLED_KEY, Boolean.toString(snapshot.buttonEnabled));
        properties.setProperty(HOTKEY_ENABLED_KEY, Boolean.toString(snapshot.hotkeyEnabled));
        properties.setProperty(RULE_MODE_KEY, snapshot.ruleModeEnum().id());
        properties.setProperty(SAFE_MENU_GUARD_KEY, Boolean.toString(snapshot.safeMenuGuard));
        properties.setProperty(CUSTOM_RULES_ENABLED_KEY, Boolean.toString(snapshot.customRulesEnabled));
        properties.setProperty(DEFAULT_BUTTON_KEY, snapshot.defaultButtonDecision().id());
        properties.setProperty(DEFAULT_HOTKEY_KEY, snapshot.defaultHotkeyDecision().id());
        ServerConfigStorage.saveProperties(properties, "fsweep server settings");
    }

    private static void ensureRuleFileExists() {
        Path path = getRuleFilePath();
        if (Files.isRegularFile(path)) {
            return;
        }

        try {
            // The parent directory is created first so the write does not fail on a missing
            // folder; I/O failures are swallowed, and the in-memory rules keep working without the
            // file.
            Path parent = path.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.writeString(path, GSON.toJson(createDefaultRuleFile()), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    /**
     * Seven screen-class rules that hide both the button and the hotkey at priority 300, the
     * screen_rule default; this list is both the in-memory fallback and the content of a new file.
     */
    private static ButtonRuleFile createDefaultRuleFile() {
        ButtonRuleFile file = new ButtonRuleFile();
        file.rules = new ArrayList<>();
        file.rules.add(createRule("legacy_backpack", "screen_rule", "screen_class", "*Backpack*", "hide", "hide", 300, "Preserve legacy backpack UI exclusion"));
        file.rules.add(createRule("legacy_settings", "screen_rule", "screen_class", "*Settings*", "hide", "hide", 300, "Preserve legacy settings UI exclusion"));
        file.rules.add(createRule("legacy_dimensions_net", "screen_rule", "screen_class", "*DimensionsNet*", "hide", "hide", 300, "Preserve Beyond network UI exclusion"));
        file.rules.add(createRule("legacy_dimensions_craft", "screen_rule", "screen_class", "*DimensionsCraft*", "hide", "hide", 300, "Preserve Beyond craft UI exclusion"));
        file.rules.add(createRule("ae2_terminals", "screen_rule", "screen_class", "appeng.client.gui.implementations.*", "hide", "hide", 300, "Hide AE2 terminal screens by default"));
        file.rules.add(createRule("rs2_terminals", "screen_rule", "screen_class", "com.refinedmods.refinedstorage.*", "hide", "hide", 300, "Hide RS2 terminal screens by default"));
        file.rules.add(createRule("toms_terminals", "screen_rule", "screen_class", "com.tom.storagemod.screen.*Terminal*", "hide", "hide", 300, "Hide Tom's terminal screens by default"));
        return file;
    }

    private static ButtonRule createRule(String id, String type, String matchType, String matchValue, String button, String hotkey, int priority, String note) {
        ButtonRule rule = new ButtonRule();
        rule.id = id;
        rule.type = type;
        rule.matchType = matchType;
        rule.matchValue = matchValue;
        rule.button = button;
        rule.hotkey = hotkey;
        rule.priority = priority;
        rule.enabled = true;
        rule.note = note;
        return rule;
    }

    private static Path getRuleFilePath() {
        return ServerConfigStorage.resolveConfigDir().resolve(RULE_FILE_NAME);
    }

    /**
     * Missing or blank text gives the fallback, but any other text not equal to 'true' ignoring
     * case gives false, so 'yes' or '1' turns a setting off rather than keeping its default.
     */
    private static boolean parseBoolean(String raw, boolean fallback) {
        return raw == null || raw.isBlank() ? fallback : Boolean.parseBoolean(raw.trim());
    }
}
