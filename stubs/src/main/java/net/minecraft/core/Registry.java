// Stand-in for Minecraft 26.1's Registry: one value per id, made the first time the id is asked for,
// since the game's registered content is not here.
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
