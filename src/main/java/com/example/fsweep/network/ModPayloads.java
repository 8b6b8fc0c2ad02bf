/*
 * Registers the three payload types on the fsweep channel: one client-to-server store request and
 * two server-to-client sync packets, each with its codec and static handler.
 */
package com.example.fsweep.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ModPayloads {
    private ModPayloads() {
    }

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version string is compared between the two sides when connecting, so client and
        // server must register the same value for these payloads to be usable.
        PayloadRegistrar registrar = event.registrar("fsweep").versioned("1.1");
        // C->S: 来自 StoreAllPayload 的存储请求包。
        registrar.playToServer(
            StoreAllPayload.TYPE,
            StoreAllPayload.STREAM_CODEC,
            (payload, context) -> StoreAllPayload.handlePayload(payload, context)
        );
        // S->C: 启用模式同步包。
        registrar.playToClient(
            EnabledModesPayload.TYPE,
            EnabledModesPayload.STREAM_CODEC,
            (payload, context) -> EnabledModesPayload.handlePayload(payload, context)
        );
        // S->C: 按钮系统与规则同步包。
        registrar.playToClient(
            ButtonControlPayload.TYPE,
            ButtonControlPayload.STREAM_CODEC,
            (payload, context) -> ButtonControlPayload.handlePayload(payload, context)
        );
    }
}
