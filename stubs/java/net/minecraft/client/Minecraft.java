// Stand-in for Minecraft 1.21.1's Minecraft client: screens, Gui, key input, and a single-player world.
package net.minecraft.client;

import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    /**
     * The stand-in window, in GUI pixels.
     */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    private final SoundManager soundManager = new SoundManager();
    private IntegratedServer singleplayerServer;
    public Screen screen;
    public LocalPlayer player;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public void setScreen(Screen screen) {
        // The game also calls removed on the old screen; this stub does not.
        this.screen = screen;
        if (screen != null) {
            // The size is fixed at 427 by 240 here, where the game passes the window's scaled
            // size.
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * Stand-in only, for loading a world: starts the integrated server and joins it with one player.
     */
    public ServerPlayer startSingleplayer() {
        singleplayerServer = new IntegratedServer();
        UUID uuid = UUID.nameUUIDFromBytes("Player".getBytes());
        player = new LocalPlayer(this, uuid);
        ServerPlayer serverPlayer = new ServerPlayer(singleplayerServer, uuid);
        singleplayerServer.getPlayerList().placeNewPlayer(serverPlayer);
        return serverPlayer;
    }
}
