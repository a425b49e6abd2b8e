// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.*;
import java.util.function.Predicate;

/**
 * Used directly as tree nodes here; Brigadier's then() builds each child into a CommandNode.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
	private Command<S> command;
	private Predicate<S> requirement = source -> true;

	protected abstract T getThis();

	/** True when the word matches this node; an argument node stores its parsed value. */
	public abstract boolean parse(String word, Map<String, Object> parsed) throws CommandSyntaxException;

	public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return getThis(); }

	public T executes(Command<S> command) { this.command = command; return getThis(); }

	public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }

	public Predicate<S> getRequirement() { return requirement; }

	public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }

	public Command<S> getCommand() { return command; }
}
