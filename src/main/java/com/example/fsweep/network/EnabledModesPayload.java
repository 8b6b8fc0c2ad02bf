/*
 * Sends the server's enabled store modes to the client as a list of numeric mode ids. fromModes
 * builds it from modes on the server side; the codec writes a var-int count followed by one var
 * int per id; handlePayload maps each id back to a mode and passes the whole list to
 * ClientHandler.
 */
package com.example.fsweep.network;

import com.example.fsweep.client.ClientHandler;
import com.example.fsweep.logic.StoreActionMode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EnabledModesPayload(List<Integer> modeIds) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<EnabledModesPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("fsweep", "enabled_modes")
    );

    public static final StreamCodec<FriendlyByteBuf, EnabledModesPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public EnabledModesPayload decode(FriendlyByteBuf buffer) {
            // The count comes first, then one var int per mode id.
            int count = buffer.readVarInt();
            List<Integer> modeIds = new ArrayList<>();
            // A zero or negative count runs the loop no times and gives an empty list.
            for (int i = 0; i < count; i++) {
                modeIds.add(buffer.readVarInt());
            }
            return new EnabledModesPayload(modeIds);
        }

        @Override
        public void encode(FriendlyByteBuf buffer, EnabledModesPayload payload) {
            // The size goes first so decode knows how many ids follow; for example [DEFAULT,
            // CUSTOM] is written as the var ints 2, 0, 1.
            buffer.writeVarInt(payload.modeIds.size());
            for (int modeId : payload.modeIds) {
                buffer.writeVarInt(modeId);
            }
        }
    };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static EnabledModesPayload fromModes(List<StoreActionMode> modes) {
        List<Integer> modeIds = new ArrayList<>();
        // The input order is kept as given; no repeats are dropped and no ids are checked here.
        for (StoreActionMode mode : modes) {
            modeIds.add(mode.id());
        }
        return new EnabledModesPayload(modeIds);
    }

    public static void handlePayload(EnabledModesPayload payload, IPayloadContext context) {
        // Unknown ids arrive as DEFAULT. The list is applied on the client main thread.
        context.enqueueWork(() -> ClientHandler.applyVisibleModes(payload.modeIds.stream().map(StoreActionMode::fromId).toList()));
    }
}
