// Stand-in for Minecraft 1.21.1's FriendlyByteBuf: var ints and UTF-8 strings over a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    /**
     * Seven bits a byte, low bits first; the high bit says another byte follows.
     */
    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte next = source.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public String readUtf(int maxLength) {
        int bytes = readVarInt();
        // Throws IllegalStateException where Minecraft throws DecoderException, which Minecraft
        // also raises for a negative length.
        if (bytes > maxLength * 3) {
            throw new IllegalStateException("String of " + bytes + " bytes is too long");
        }
        String string = source.readCharSequence(bytes, StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) {
            throw new IllegalStateException("String of " + string.length() + " characters is too long");
        }
        return string;
    }

    public FriendlyByteBuf writeUtf(String string, int maxLength) {
        // Throws IllegalArgumentException here where Minecraft throws EncoderException; Minecraft
        // also bounds the UTF-8 byte count.
        if (string.length() > maxLength) {
            throw new IllegalArgumentException("String of " + string.length() + " characters is too long");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }
}
