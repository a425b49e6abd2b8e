// Stand-in for Minecraft 26.1.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent FIREWORK_ROCKET_LARGE_BLAST = register("entity.firework_rocket.large_blast");
	public static final SoundEvent FIREWORK_ROCKET_TWINKLE = register("entity.firework_rocket.twinkle");
	public static final SoundEvent ENDER_DRAGON_GROWL = register("entity.ender_dragon.growl");
	public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(register("block.note_block.chime"));

	private SoundEvents() {}

	private static SoundEvent register(String path) { return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(path)); }
}
