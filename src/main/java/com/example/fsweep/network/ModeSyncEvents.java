/*
 * On login, pushes the enabled modes and then the button-control settings to the joining player.
 */
package com.example.fsweep.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class ModeSyncEvents {
    private ModeSyncEvents() {
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern check both filters and casts, since the sync services need a ServerPlayer.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            ModeSyncService.syncToPlayer(serverPlayer);
            ButtonControlSyncService.syncToPlayer(serverPlayer);
        }
    }
}
