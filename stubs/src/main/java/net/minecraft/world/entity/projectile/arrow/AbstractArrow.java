// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.EntityHitResult;

public abstract class AbstractArrow extends Entity {
	private final Entity owner;

	protected AbstractArrow(EntityType<?> type, Entity owner) { super(type); this.owner = owner; }

	public Entity getOwner() { return owner; }

	/** Stands in for the arrow's flight ending on the target. */
	public void hit(Entity target) { onHitEntity(new EntityHitResult(target)); }

	/**
	 * Empty here; Minecraft damages the target.
	 */
	protected void onHitEntity(EntityHitResult result) {}
}
