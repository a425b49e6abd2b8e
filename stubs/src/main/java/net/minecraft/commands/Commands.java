// Stand-in for Minecraft 26.1.
package net.minecraft.commands;

import java.util.function.Predicate;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;

public final class Commands {
	public static final int LEVEL_GAMEMASTERS = 2;

	private Commands() {}

	/** No player is an operator here; the console is. */
	public static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.getPlayer() == null; }

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }

	public enum CommandSelection { DEDICATED }
}
