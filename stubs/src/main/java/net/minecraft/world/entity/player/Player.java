// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public abstract class Player extends Entity {
	protected Player(EntityType<?> type) { super(type); }
}
