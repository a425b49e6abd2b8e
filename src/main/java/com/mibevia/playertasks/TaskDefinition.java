package com.mibevia.playertasks;

import java.util.Locale;

/**
 * One task from tasks.yml; a guess matches its name whatever the capitalization and surrounding
 * spaces.
 */
public record TaskDefinition(String name, String type, String target, int amount) {
	public String normalizedName() { return normalize(name); }

	/**
	 * Locale.ROOT keeps lowercasing independent of the system locale; a null text throws.
	 */
	public static String normalize(String text) { return text.trim().toLowerCase(Locale.ROOT); }
}
