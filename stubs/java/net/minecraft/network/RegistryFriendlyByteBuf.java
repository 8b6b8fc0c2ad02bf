// Stand-in for Minecraft 1.21.1's RegistryFriendlyByteBuf; the stand-in registries need no access object.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
