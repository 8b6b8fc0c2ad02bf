// Stand-in for Minecraft 1.21.1's IntegratedServer, the single-player server in the client's process.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}
