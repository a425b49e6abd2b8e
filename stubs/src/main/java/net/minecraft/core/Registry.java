// Stand-in for Minecraft 26.1: a value is made for each id on first use.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
	private final Map<Identifier, T> values = new HashMap<>();
	private final Function<Identifier, T> factory;

	public Registry(Function<Identifier, T> factory) { this.factory = factory; }

	public T getValue(Identifier id) { return values.computeIfAbsent(id, factory); }

	public Holder<T> wrapAsHolder(T value) { return () -> value; }
}
