// Stand-in for Minecraft 26.1's ByteBufCodecs: strings and lists with a maximum size.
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
            public String decode(RegistryFriendlyByteBuf buffer) { return buffer.readUtf(maxLength); }
            public void encode(RegistryFriendlyByteBuf buffer, String value) { buffer.writeUtf(value, maxLength); }
        };
    }

    public static <B extends RegistryFriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
        return element -> new StreamCodec<>() {
            public List<V> decode(B buffer) {
                int size = buffer.readVarInt();
                if (size > maxSize) throw new IllegalArgumentException(size + " elements exceeded max size of: " + maxSize);
                List<V> values = new ArrayList<>();
                for (int i = 0; i < size; i++) values.add(element.decode(buffer));
                return values;
            }
            public void encode(B buffer, List<V> values) {
                if (values.size() > maxSize) throw new IllegalArgumentException(values.size() + " elements exceeded max size of: " + maxSize);
                buffer.writeVarInt(values.size());
                values.forEach(value -> element.encode(buffer, value));
            }
        };
    }
}
