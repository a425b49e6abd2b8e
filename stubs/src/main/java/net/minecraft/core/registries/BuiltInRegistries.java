// Stand-in for Minecraft 26.1.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
	public static final Registry<Block> BLOCK = new Registry<>(Block::new);
	public static final Registry<Item> ITEM = new Registry<>(Item::new);
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(EntityType::new);
	public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(SoundEvent::new);
	public static final Registry<Identifier> CUSTOM_STAT = new Registry<>(id -> id);

	private BuiltInRegistries() {}
}
