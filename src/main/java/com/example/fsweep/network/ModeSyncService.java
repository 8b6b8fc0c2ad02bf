/*
 * Turns ServerModeConfig's enabled modes into an EnabledModesPayload for one player, and does
 * nothing for a null player, so callers may pass a player that is absent.
 */
package com.example.fsweep.network;

import com.example.fsweep.config.ServerModeConfig;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ModeSyncService {
    private ModeSyncService() {
    }

    public static void syncToPlayer(ServerPlayer player) {
        if (player == null) {
            return;
        }
        // Sends the server's enabled modes only to this player.
        PacketDistributor.sendToPlayer(player, EnabledModesPayload.fromModes(ServerModeConfig.getEnabledModes()));
    }
}
