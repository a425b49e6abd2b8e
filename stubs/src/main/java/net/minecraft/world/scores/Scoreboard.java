// Stand-in for Minecraft 26.1.
package net.minecraft.world.scores;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
	private final Map<String, Objective> objectives = new HashMap<>();
	private final Map<DisplaySlot, Objective> displayed = new EnumMap<>(DisplaySlot.class);

	public Objective getObjective(String name) { return objectives.get(name); }

	/**
	 * Ignores the criteria, render type, auto-update flag and number format, and replaces an
	 * objective of the same name, where Minecraft throws.
	 */
	public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate, Object numberFormat) {
		Objective objective = new Objective(displayName);
		objectives.put(name, objective);
		return objective;
	}

	public void removeObjective(Objective objective) {
		objectives.values().remove(objective);
		displayed.values().removeIf(shown -> shown == objective);
	}

	public void setDisplayObjective(DisplaySlot slot, Objective objective) { displayed.put(slot, objective); }

	public Objective getDisplayObjective(DisplaySlot slot) { return displayed.get(slot); }

	public ScoreAccess getOrCreatePlayerScore(ScoreHolder holder, Objective objective) {
		objective.scores.putIfAbsent(holder.getScoreboardName(), 0);
		return score -> objective.scores.put(holder.getScoreboardName(), score);
	}

	public void resetSinglePlayerScore(ScoreHolder holder, Objective objective) { objective.scores.remove(holder.getScoreboardName()); }
}
