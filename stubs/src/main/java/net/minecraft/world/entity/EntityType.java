// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity;

import net.minecraft.resources.Identifier;

public record EntityType<T>(Identifier id) {
}
