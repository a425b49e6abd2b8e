// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	/**
	 * The player is ignored here; Fabric checks what that player's own client said it can receive.
	 */
	public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
		return ClientPlayNetworking.canReceive(type);
	}

	/**
	 * The client handles the payload within this call; Fabric sends it over the player's
	 * connection.
	 */
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		ClientPlayNetworking.receive(player.connection.client, PayloadTypeRegistry.transmit(PayloadTypeRegistry.clientboundPlay(), payload));
	}

	/** Runs the receiver for a payload that the player's client sent, once it is decoded. */
	public static <T extends CustomPacketPayload> void receive(ServerPlayer player, T sent) {
		T payload = PayloadTypeRegistry.transmit(PayloadTypeRegistry.serverboundPlay(), sent);
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler != null) handler.receive(payload, () -> player);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public interface Context {
		ServerPlayer player();
	}
}
