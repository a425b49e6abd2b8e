// Stand-in for Minecraft 26.1.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Stats {
	public static final StatType<Identifier> CUSTOM = new StatType<>(BuiltInRegistries.CUSTOM_STAT);
	public static final StatType<Block> BLOCK_MINED = new StatType<>(BuiltInRegistries.BLOCK);
	public static final StatType<Item> ITEM_CRAFTED = new StatType<>(BuiltInRegistries.ITEM);
	public static final StatType<Item> ITEM_USED = new StatType<>(BuiltInRegistries.ITEM);
	public static final StatType<Item> ITEM_PICKED_UP = new StatType<>(BuiltInRegistries.ITEM);
	public static final StatType<EntityType<?>> ENTITY_KILLED = new StatType<>(BuiltInRegistries.ENTITY_TYPE);

	private Stats() {}
}
