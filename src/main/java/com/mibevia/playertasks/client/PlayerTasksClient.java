/*
 * Opens the player-selection screen, using the name list carried in each OpenGuessPayload sent by
 * the server.
 */
package com.mibevia.playertasks.client;

import com.mibevia.playertasks.network.OpenGuessPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class PlayerTasksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Replaces whatever screen is open with a new selection screen built from the payload's
        // player names.
        ClientPlayNetworking.registerGlobalReceiver(OpenGuessPayload.TYPE, (payload, context) ->
                context.client().setScreen(new PlayerSelectScreen(payload.players())));
    }
}
