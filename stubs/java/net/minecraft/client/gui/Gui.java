// Stand-in for Minecraft 1.21.1's Gui: chat and action bar, kept as console lines until read.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final List<String> lines = new ArrayList<>();
    private final ChatComponent chat = new ChatComponent(lines::add);

    public ChatComponent getChat() {
        return chat;
    }

    public void setOverlayMessage(Component component, boolean animateColor) {
        lines.add("[actionbar] " + component.getString());
    }

    /**
     * Stand-in only: the lines shown since the last call.
     */
    public List<String> takeLines() {
        List<String> taken = List.copyOf(lines);
        lines.clear();
        return taken;
    }
}
