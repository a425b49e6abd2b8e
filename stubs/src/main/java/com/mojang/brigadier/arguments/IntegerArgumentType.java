// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
	private final int minimum;
	private final int maximum;

	private IntegerArgumentType(int minimum, int maximum) { this.minimum = minimum; this.maximum = maximum; }

	public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

	public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

	public Integer parse(String word) throws CommandSyntaxException {
		try {
			int value = Integer.parseInt(word);
			if (value >= minimum && value <= maximum) return value;
		} catch (NumberFormatException e) {}
		// One message for every failure; Brigadier raises separate invalid, too-low and too-high
		// errors.
		throw new CommandSyntaxException("Expected an integer from " + minimum + " to " + maximum + ", found " + word);
	}
}
