/*
 * Sends the current server button-control configuration to one player as a ButtonControlPayload; a
 * null player is ignored.
 */
package com.example.fsweep.network;

import com.example.fsweep.config.ButtonControlConfig;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ButtonControlSyncService {
    private ButtonControlSyncService() {
    }

    public static void syncToPlayer(ServerPlayer player) {
        if (player == null) {
            return;
        }
        // The snapshot is read at call time, so each call sends the configuration as it stands at
        // that moment.
        PacketDistributor.sendToPlayer(player, ButtonControlPayload.fromSnapshot(ButtonControlConfig.getSnapshot()));
    }
}
