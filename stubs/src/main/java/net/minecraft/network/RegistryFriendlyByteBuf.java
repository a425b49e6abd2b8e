// Stand-in for Minecraft 26.1: a packet's contents, read back in the order they were written.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf {
	private final ArrayDeque<Object> contents = new ArrayDeque<>();

	public void writeVarInt(int value) { contents.add(value); }

	public int readVarInt() { return (Integer) contents.remove(); }

	public void writeUtf(String value) { contents.add(value); }

	public String readUtf() { return (String) contents.remove(); }
}
