// Stand-in for Minecraft 26.1.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
	public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = stringUtf8(32767);
	public static final StreamCodec<RegistryFriendlyByteBuf, String> PLAYER_NAME = stringUtf8(16);

	private ByteBufCodecs() {}

	public static StreamCodec<RegistryFriendlyByteBuf, String> stringUtf8(int maxLength) {
		return StreamCodec.of((buffer, value) -> buffer.writeUtf(check(value, value.length(), maxLength)),
				buffer -> { String value = buffer.readUtf(); return check(value, value.length(), maxLength); });
	}

	public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
		return element -> StreamCodec.of((buffer, values) -> {
			buffer.writeVarInt(check(values, values.size(), maxSize).size());
			values.forEach(value -> element.encode(buffer, value));
		}, buffer -> {
			List<V> values = new ArrayList<>();
			int size = buffer.readVarInt();
			for (int i = check(0, size, maxSize); i < size; i++) values.add(element.decode(buffer));
			return values;
		});
	}

	/**
	 * Throws IllegalArgumentException where Minecraft throws its encoder or decoder exception.
	 */
	private static <T> T check(T value, int size, int max) {
		if (size > max) throw new IllegalArgumentException("Size " + size + " is larger than the maximum of " + max);
		return value;
	}
}
