// Stand-in for Minecraft 1.21.1's Style: only the colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null);

    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public TextColor getColor() {
        return color;
    }

    public Style applyFormat(ChatFormatting format) {
        TextColor formatColor = TextColor.fromLegacyFormat(format);
        // Non-colour formats, such as bold, are dropped here, unlike Minecraft.
        return formatColor == null ? this : new Style(formatColor);
    }
}
