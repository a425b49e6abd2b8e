// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public abstract class TamableAnimal extends Mob {
	private Player owner;

	protected TamableAnimal(EntityType<?> type) { super(type); }

	/**
	 * Only records the owner, unlike Minecraft, which also marks the animal tame.
	 */
	public void tame(Player player) { owner = player; }
}
