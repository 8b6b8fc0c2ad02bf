/*
 * Carries the button-control snapshot from server to client as one JSON string. fromSnapshot
 * serializes a sanitized snapshot, and STREAM_CODEC writes and reads the string with a
 * 32767-character cap on both sides. handlePayload parses it back and hands it to the client
 * handler.
 */
package com.example.fsweep.network;

import com.example.fsweep.client.ClientHandler;
import com.example.fsweep.config.ButtonControlSnapshot;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ButtonControlPayload(String json) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ButtonControlPayload> TYPE = new CustomPacketPayload.Type<>(
        ResourceLocation.fromNamespaceAndPath("fsweep", "button_control")
    );

    /**
     * Encode and decode use the same Short.MAX_VALUE limit, so a snapshot whose JSON exceeds it
     * cannot be sent.
     */
    public static final StreamCodec<FriendlyByteBuf, ButtonControlPayload> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ButtonControlPayload decode(FriendlyByteBuf buffer) {
            return new ButtonControlPayload(buffer.readUtf(Short.MAX_VALUE));
        }

        @Override
        public void encode(FriendlyByteBuf buffer, ButtonControlPayload payload) {
            buffer.writeUtf(payload.json, Short.MAX_VALUE);
        }
    };

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static ButtonControlPayload fromSnapshot(ButtonControlSnapshot snapshot) {
        ButtonControlSnapshot safe = snapshot == null ? ButtonControlSnapshot.createLegacyCompatibleDefaults() : snapshot.sanitized();
        return new ButtonControlPayload(safe.toJson());
    }

    public static void handlePayload(ButtonControlPayload payload, IPayloadContext context) {
        // enqueueWork defers parsing and applying to the main thread instead of the network thread
        // the handler is called on.
        context.enqueueWork(() -> ClientHandler.applyButtonControlSnapshot(ButtonControlSnapshot.fromJson(payload.json)));
    }
}
