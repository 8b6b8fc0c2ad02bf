// Stand-in for Minecraft 1.21.1's Font: the stand-in renders nothing.
package net.minecraft.client.gui;

public class Font {
}
