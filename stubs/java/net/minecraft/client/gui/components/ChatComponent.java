// Stand-in for Minecraft 1.21.1's ChatComponent: "renders" each message as a console line, red ones
// as errors.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;

public class ChatComponent {
    private final Consumer<String> lines;

    public ChatComponent(Consumer<String> lines) {
        this.lines = lines;
    }

    public void addMessage(Component message) {
        boolean error = TextColor.fromLegacyFormat(ChatFormatting.RED).equals(message.getStyle().getColor());
        lines.accept((error ? "[error] " : "[chat] ") + message.getString());
    }
}
