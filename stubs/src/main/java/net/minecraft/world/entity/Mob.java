// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity;

public abstract class Mob extends Entity {
	protected Mob(EntityType<?> type) { super(type); }
}
