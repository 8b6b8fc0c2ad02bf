// Stand-in for Minecraft 1.21.1's Tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component message;

    private Tooltip(Component message) {
        this.message = message;
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }

    /**
     * Stand-in only: the text the game would draw.
     */
    public Component message() {
        return message;
    }
}
