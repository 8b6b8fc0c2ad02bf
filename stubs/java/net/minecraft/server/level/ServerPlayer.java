// Stand-in for Minecraft 1.21.1's ServerPlayer. Its messages go to the one client in this process.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer server;
    /**
     * Stand-in only: the operator level, 4 as in a world with cheats on.
     */
    public int permissionLevel = 4;

    public ServerPlayer(MinecraftServer server, UUID uuid) {
        super(uuid);
        this.server = server;
    }

    @Override
    public void sendSystemMessage(Component message) {
        displayClientMessage(message, false);
    }

    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        Minecraft.getInstance().player.displayClientMessage(message, overlay);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, server, permissionLevel);
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }
}
