// Stand-in for Minecraft 26.1.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
	V decode(B buffer);

	void encode(B buffer, V value);

	default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) { return operation.apply(this); }

	static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
		return new StreamCodec<>() {
			public C decode(B buffer) { return factory.apply(codec1.decode(buffer)); }
			public void encode(B buffer, C value) { codec1.encode(buffer, getter1.apply(value)); }
		};
	}

	static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
			StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
		return new StreamCodec<>() {
			public C decode(B buffer) { return factory.apply(codec1.decode(buffer), codec2.decode(buffer)); }
			public void encode(B buffer, C value) { codec1.encode(buffer, getter1.apply(value)); codec2.encode(buffer, getter2.apply(value)); }
		};
	}

	interface CodecOperation<B, S, T> {
		StreamCodec<B, T> apply(StreamCodec<B, S> codec);
	}
}
