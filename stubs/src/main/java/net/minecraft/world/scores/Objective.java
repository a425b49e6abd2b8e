// Stand-in for Minecraft 26.1.
package net.minecraft.world.scores;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class Objective {
	private Component displayName;
	final Map<String, Integer> scores = new LinkedHashMap<>();

	Objective(Component displayName) { this.displayName = displayName; }

	public Component getDisplayName() { return displayName; }

	/**
	 * Stores the name only, while Minecraft also notifies the scoreboard.
	 */
	public void setDisplayName(Component displayName) { this.displayName = displayName; }

	public Map<String, Integer> getScores() { return scores; }
}
