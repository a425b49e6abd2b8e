// Stand-in for Minecraft 26.1.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final ServerPlayer player;
	public final Minecraft client;

	public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; this.client = new Minecraft(this); }

	/**
	 * Only sound packets are taken here, unlike Minecraft's send for any packet.
	 */
	public void send(ClientboundSoundPacket packet) { client.print("sound " + packet.sound().value().location()); }
}
