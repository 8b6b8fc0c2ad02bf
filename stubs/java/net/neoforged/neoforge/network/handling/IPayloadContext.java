// Stand-in for NeoForge 21.1's IPayloadContext.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /**
     * The sender on the server side, the local player on the client side.
     */
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
