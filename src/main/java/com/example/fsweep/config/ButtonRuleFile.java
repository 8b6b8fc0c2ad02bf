/*
 * Mirrors the rule file's JSON shape, a version number and a rule list; sanitizedRules returns a
 * new list that skips null entries and is empty when the list itself is null.
 */
package com.example.fsweep.config;

import java.util.ArrayList;
import java.util.List;

public final class ButtonRuleFile {
    public int version = 1;
    public List<ButtonRule> rules = new ArrayList<>();

    public List<ButtonRule> sanitizedRules() {
        List<ButtonRule> sanitized = new ArrayList<>();
        if (rules == null) {
            return sanitized;
        }
        for (ButtonRule rule : rules) {
            if (rule != null) {
                sanitized.add(rule.sanitized());
            }
        }
        return sanitized;
    }
}
