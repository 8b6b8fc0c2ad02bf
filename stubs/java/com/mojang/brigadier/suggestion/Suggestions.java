// Stand-in for Brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Suggestions {
    private final List<Suggestion> suggestions;

    Suggestions(List<Suggestion> suggestions) {
        this.suggestions = suggestions;
    }

    public List<Suggestion> getList() {
        return suggestions;
    }

    public static Suggestions merge(String command, Collection<Suggestions> input) {
        // Sorts by case-sensitive text and drops repeated texts, while Brigadier sorts ignoring
        // case.
        Map<String, Suggestion> byText = new TreeMap<>();
        for (Suggestions suggestions : input) {
            for (Suggestion suggestion : suggestions.getList()) {
                byText.putIfAbsent(suggestion.getText(), suggestion);
            }
        }
        return new Suggestions(List.copyOf(byText.values()));
    }
}
