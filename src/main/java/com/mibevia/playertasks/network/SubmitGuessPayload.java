/*
 * Network payload that pairs a player name with a task text, identified by the "submit_guess" id.
 */
package com.mibevia.playertasks.network;

import com.mibevia.playertasks.PlayerTasksMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SubmitGuessPayload(String playerName, String task) implements CustomPacketPayload {
    public static final Type<SubmitGuessPayload> TYPE = new Type<>(PlayerTasksMod.id("submit_guess"));

    /**
     * Fields are written and read in the listed order. The name uses the player-name codec's
     * length limit, and the task is capped at 200 characters, so longer text fails to encode or
     * decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SubmitGuessPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.PLAYER_NAME,
        SubmitGuessPayload::playerName,
        ByteBufCodecs.stringUtf8(200),
        SubmitGuessPayload::task,
        SubmitGuessPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
