// Stand-in for Minecraft 26.1's ResourceKey: the key of a registered value, such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(Identifier location) {
}
