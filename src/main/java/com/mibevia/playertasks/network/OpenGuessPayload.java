/*
 * Network payload that carries a list of player names, identified by the "open_guess" id.
 */
package com.mibevia.playertasks.network;

import com.mibevia.playertasks.PlayerTasksMod;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record OpenGuessPayload(List<String> players) implements CustomPacketPayload {
    public static final Type<OpenGuessPayload> TYPE = new Type<>(PlayerTasksMod.id("open_guess"));

    /**
     * Encodes the single field as a length-prefixed list of UTF-8 strings; decoding rejects lists
     * with more than 100 entries.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenGuessPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list(100)),
        OpenGuessPayload::players,
        OpenGuessPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
