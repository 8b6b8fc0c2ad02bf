// Stand-in for Minecraft 1.21.1's KeyboardHandler: a key press in a screen posts
// ScreenEvent.KeyPressed.Pre, and reaches the screen unless a listener cancels it.
package net.minecraft.client;

import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long windowPointer, int key, int scanCode, int action, int modifiers) {
        if (minecraft.screen == null || action != GLFW.GLFW_PRESS) {
            return;
        }
        if (!NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(minecraft.screen, key, scanCode)).isCanceled()) {
            minecraft.screen.keyPressed(key, scanCode, modifiers);
        }
    }
}
