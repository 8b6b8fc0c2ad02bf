/*
 * Asks the server to sweep the open container into the storage items the player carries, sending
 * only the numeric id of the store mode the client chose. handlePayload queues storeAll on the
 * server thread. storeAll checks the mode against the server's enabled modes, picks the DEFAULT or
 * the player's custom target order, and passes a copy of each eligible container stack through
 * every target's insert in that order, writing back only stacks that changed.
 */
package com.example.fsweep.network;

import com.example.fsweep.config.ServerModeConfig;
import com.example.fsweep.logic.CustomOrderManager;
import com.example.fsweep.logic.StoreActionMode;
import com.example.fsweep.logic.StoreMenuGuards;
import com.example.fsweep.logic.StoreModeResolver;
import com.example.fsweep.logic.target.StoreTarget;
import com.example.fsweep.logic.target.StoreTargetRegistry;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StoreAllPayload(int mode) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<StoreAllPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("fsweep", "store_all")
    );

    public static final StreamCodec<FriendlyByteBuf, StoreAllPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public StoreAllPayload decode(FriendlyByteBuf buffer) {
            return new StoreAllPayload(buffer.readVarInt());
        }

        @Override
        public void encode(FriendlyByteBuf buffer, StoreAllPayload payload) {
            // Any int can arrive from decode; storeAll resolves it into a valid mode.
            buffer.writeVarInt(payload.mode);
        }
    };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handlePayload(StoreAllPayload payload, IPayloadContext context) {
        // The menu and inventories are changed on the server thread, not the network thread.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                storeAll(player, payload.mode);
            }
        });
    }

    /**
     * Offers every transferable stack of the open container, outside the player's own inventory,
     * to the targets in the mode's order. What no target takes stays in its slot.
     */
    private static void storeAll(ServerPlayer player, int modeId) {
        AbstractContainerMenu menu = player.containerMenu;
        // Nothing is stored while only the player's own inventory menu is open or when
        // StoreMenuGuards rejects the menu.
        if (menu == player.inventoryMenu || StoreMenuGuards.shouldSkipMenu(menu)) {
            return;
        }

        // The client's mode is checked again against the modes the server has enabled.
        StoreActionMode mode = StoreModeResolver.normalizeMode(StoreActionMode.fromId(modeId), ServerModeConfig.getEnabledModes());
        List<String> order = switch (mode) {
            case DEFAULT -> StoreActionMode.fixedDefaultTargetIds();
            case CUSTOM -> CustomOrderManager.getCustomOrder(player);
        };

        for (Slot slot : menu.slots) {
            ItemStack stack = slot.getItem();
            // Slots backed by the player's inventory are skipped, so the sweep leaves alone the
            // player's items, the storage items among them.
            if (slot.container == player.getInventory() || !StoreMenuGuards.isTransferableContainerSlot(menu, slot, stack)) {
                continue;
            }
            // The slot's own stack is not touched during inserts; ids with no registry entry are
            // skipped, and no further target is offered anything once remaining is empty.
            ItemStack remaining = stack.copy();
            for (String targetId : order) {
                StoreTarget target = StoreTargetRegistry.get(targetId);
                if (target != null && !remaining.isEmpty()) {
                    remaining = target.insert(player, remaining);
                }
            }
            // Only slots where something was taken are written; 64 sand with 40 accepted sets 24
            // back, and 0 accepted leaves the slot as it was.
            if (remaining.getCount() != stack.getCount()) {
                slot.set(remaining);
            }
        }
        // Syncs all changed slots to the client once after the loop.
        menu.broadcastChanges();
    }
}
