// Stand-in for Minecraft 26.1.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
	public static final SimpleParticleType FIREWORK = new SimpleParticleType(Identifier.parse("firework"));

	private ParticleTypes() {}
}
