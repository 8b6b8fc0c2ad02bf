// Stand-in for NeoForge 21.1's PacketDistributor, between the stand-in client and its integrated server.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * Unlike NeoForge, which sends through the client's connection, this needs an integrated
     * server and runs the handler at once.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft minecraft = Minecraft.getInstance();
        ServerPlayer sender = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        for (CustomPacketPayload each : all(payload, payloads)) {
            NetworkRegistry.send(each, true, sender);
        }
    }

    /**
     * The only client is the local one, so every player's payloads reach it.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (CustomPacketPayload each : all(payload, payloads)) {
            NetworkRegistry.send(each, false, Minecraft.getInstance().player);
        }
    }

    private static List<CustomPacketPayload> all(CustomPacketPayload payload, CustomPacketPayload[] payloads) {
        List<CustomPacketPayload> all = new ArrayList<>(List.of(payload));
        all.addAll(Arrays.asList(payloads));
        return all;
    }
}
