// Stand-in for Minecraft 26.1's CommandBuildContext, handed to command registration.
package net.minecraft.commands;

public interface CommandBuildContext {
}
