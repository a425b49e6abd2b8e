// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public record Block(Identifier id) {
	/**
	 * Builds a new state on each call, unlike Minecraft, which returns one cached state.
	 */
	public BlockState defaultBlockState() { return new BlockState(this); }
}
