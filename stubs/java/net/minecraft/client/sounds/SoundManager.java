// Stand-in for Minecraft 1.21.1's SoundManager: the stand-in plays no sound.
package net.minecraft.client.sounds;

public class SoundManager {
}
