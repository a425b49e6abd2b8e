// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {}

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type, handler) == null;
	}

	public static boolean canReceive(CustomPacketPayload.Type<?> type) { return RECEIVERS.containsKey(type); }

	/**
	 * Calls the server receiver directly on this thread, with no encoding or network step, unlike
	 * Fabric API's send.
	 */
	public static void send(CustomPacketPayload payload) {
		ServerPlayNetworking.receive(Minecraft.getInstance().connection.player, payload);
	}

	/** Runs this client's receiver for a payload the server sent, once it is decoded. */
	public static <T extends CustomPacketPayload> void receive(Minecraft client, T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
		if (handler != null) handler.receive(payload, () -> client);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public interface Context {
		Minecraft client();
	}
}
