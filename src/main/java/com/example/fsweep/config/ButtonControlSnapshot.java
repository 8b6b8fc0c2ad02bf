/*
 * Carries the full button-control state as a plain object with public fields, so Gson can
 * serialize it and ButtonControlConfig can change it directly. sanitized produces a normalized
 * deep copy, and both toJson and fromJson go through it, so JSON written or read here holds only
 * canonical ids and non-null rules.
 */
package com.example.fsweep.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public final class ButtonControlSnapshot {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public boolean buttonSystemEnabled = true;
    public boolean buttonEnabled = true;
    public boolean hotkeyEnabled = true;
    public String ruleMode = ButtonRuleMode.BLACKLIST.id();
    public boolean safeMenuGuard = true;
    public boolean customRulesEnabled = true;
    public String defaultButton = ButtonDecision.SHOW.id();
    public String defaultHotkey = ButtonDecision.SHOW.id();
    public List<ButtonRule> rules = new ArrayList<>();

    public static ButtonControlSnapshot createLegacyCompatibleDefaults() {
        ButtonControlSnapshot snapshot = new ButtonControlSnapshot();
        snapshot.rules = new ArrayList<>();
        return snapshot;
    }

    /**
     * Mode and decision strings are re-derived through their enum accessors, so ' HIDE ' becomes
     * 'hide' and an unknown value becomes its default; null rule entries are skipped and the rest
     * are copied through ButtonRule.sanitized.
     */
    public ButtonControlSnapshot sanitized() {
        ButtonControlSnapshot snapshot = new ButtonControlSnapshot();
        snapshot.buttonSystemEnabled = buttonSystemEnabled;
        snapshot.buttonEnabled = buttonEnabled;
        snapshot.hotkeyEnabled = hotkeyEnabled;
        snapshot.ruleMode = ruleModeEnum().id();
        snapshot.safeMenuGuard = safeMenuGuard;
        snapshot.customRulesEnabled = customRulesEnabled;
        snapshot.defaultButton = defaultButtonDecision().id();
        snapshot.defaultHotkey = defaultHotkeyDecision().id();
        snapshot.rules = new ArrayList<>();
        if (rules != null) {
            for (ButtonRule rule : rules) {
                if (rule != null) {
                    snapshot.rules.add(rule.sanitized());
                }
            }
        }
        return snapshot;
    }

    public ButtonRuleMode ruleModeEnum() {
        return ButtonRuleMode.fromId(ruleMode, ButtonRuleMode.BLACKLIST);
    }

    public ButtonDecision defaultButtonDecision() {
        return ButtonDecision.fromId(defaultButton, ButtonDecision.SHOW);
    }

    public ButtonDecision defaultHotkeyDecision() {
        return ButtonDecision.fromId(defaultHotkey, ButtonDecision.SHOW);
    }

    public String toJson() {
        return GSON.toJson(sanitized());
    }

    /**
     * Fields absent from the JSON keep their initializers because Gson uses the no-argument
     * constructor; empty input, which Gson reads as null, and malformed JSON both give defaults
     * instead of throwing.
     */
    public static ButtonControlSnapshot fromJson(String json) {
        try {
            ButtonControlSnapshot snapshot = GSON.fromJson(json, ButtonControlSnapshot.class);
            if (snapshot == null) {
                return createLegacyCompatibleDefaults();
            }
            return snapshot.sanitized();
        } catch (Exception ignored) {
            return createLegacyCompatibleDefaults();
        }
    }
}
