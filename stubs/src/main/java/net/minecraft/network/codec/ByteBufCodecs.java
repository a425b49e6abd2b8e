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
		return new StreamCodec<>() {
			public String decode(RegistryFriendlyByteBuf buffer) {
				String value = buffer.readUtf();
				check(value.length(), maxLength);
				return value;
			}
			public void encode(RegistryFriendlyByteBuf buffer, String value) { check(value.length(), maxLength); buffer.writeUtf(value); }
		};
	}

	public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
		return element -> new StreamCodec<>() {
			public List<V> decode(B buffer) {
				List<V> values = new ArrayList<>();
				for (int i = check(buffer.readVarInt(), maxSize); i > 0; i--) values.add(element.decode(buffer));
				return values;
			}
			public void encode(B buffer, List<V> values) {
				buffer.writeVarInt(check(values.size(), maxSize));
				values.forEach(value -> element.encode(buffer, value));
			}
		};
	}

	private static int check(int size, int max) {
		if (size > max) throw new IllegalArgumentException("Size " + size + " is larger than the maximum of " + max);
		return size;
	}
}
