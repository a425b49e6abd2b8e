// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
	public static final Block AIR = BuiltInRegistries.BLOCK.getValue(Identifier.parse("air"));
	public static final Block BEDROCK = BuiltInRegistries.BLOCK.getValue(Identifier.parse("bedrock"));

	private Blocks() {}
}
