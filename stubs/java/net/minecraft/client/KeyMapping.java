// Stand-in for Minecraft 1.21.1's KeyMapping (with NeoForge's conflict context).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final IKeyConflictContext keyConflictContext;
    private final InputConstants.Key key;

    public KeyMapping(String description, IKeyConflictContext keyConflictContext, InputConstants.Key keyCode, String category) {
        this.keyConflictContext = keyConflictContext;
        this.key = keyCode;
    }

    /**
     * Unlike the game's, this stub checks no key modifier.
     */
    public boolean isActiveAndMatches(InputConstants.Key keyCode) {
        return keyCode != InputConstants.UNKNOWN && keyCode.equals(key) && keyConflictContext.isActive();
    }
}
