// Stand-in for Minecraft 26.1.
package net.minecraft.world.scores.criteria;

public final class ObjectiveCriteria {
	public static final ObjectiveCriteria DUMMY = new ObjectiveCriteria();

	private ObjectiveCriteria() {}

	/**
	 * Only INTEGER here, while Minecraft also has HEARTS.
	 */
	public enum RenderType { INTEGER }
}
