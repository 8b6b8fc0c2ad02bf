// Stand-in for Minecraft 1.21.1's TextColor.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    /**
     * Makes a new object on each call; Minecraft reuses one per format.
     */
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        Integer color = format.getColor();
        return color == null ? null : new TextColor(color);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextColor color && color.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
