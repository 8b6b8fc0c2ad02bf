/*
 * Holds one rule as read from the JSON file, with boxed fields so absent entries stay null, and
 * resolves each raw value through an enum lookup with a fallback.
 */
package com.example.fsweep.config;

public final class ButtonRule {
    public String id;
    public String type;
    public String matchType;
    public String matchValue;
    public String button;
    public String hotkey;
    public Integer priority;
    public Boolean enabled;
    public String note;

    /**
     * Returns a copy in which every field is non-null and canonical: a blank id becomes
     * 'unnamed_rule', missing text becomes empty, and enums, priority and enabled take their
     * resolved values.
     */
    public ButtonRule sanitized() {
        ButtonRule rule = new ButtonRule();
        rule.id = id == null || id.isBlank() ? "unnamed_rule" : id.trim();
        rule.type = ruleType().id();
        rule.matchType = matchTypeEnum().id();
        rule.matchValue = matchValue == null ? "" : matchValue.trim();
        rule.button = buttonDecision().id();
        rule.hotkey = hotkeyDecision().id();
        rule.priority = resolvedPriority();
        rule.enabled = isEnabled();
        rule.note = note == null ? "" : note.trim();
        return rule;
    }

    public ButtonRuleType ruleType() {
        return ButtonRuleType.fromId(type, ButtonRuleType.SCREEN_RULE);
    }

    public ButtonRuleMatchType matchTypeEnum() {
        return ButtonRuleMatchType.fromId(matchType, ButtonRuleMatchType.SCREEN_CLASS);
    }

    public ButtonDecision buttonDecision() {
        return ButtonDecision.fromId(button, ButtonDecision.AUTO);
    }

    public ButtonDecision hotkeyDecision() {
        return ButtonDecision.fromId(hotkey, ButtonDecision.AUTO);
    }

    /**
     * Zero, negative or missing priorities fall back to the rule type's default, so a mod_rule
     * with priority -5 resolves to 100.
     */
    public int resolvedPriority() {
        return priority != null && priority > 0 ? priority : ruleType().defaultPriority();
    }

    public boolean isEnabled() {
        return enabled == null || enabled;
    }
}
