// Stand-in for Minecraft 26.1.
package net.minecraft.world.scores;

public enum DisplaySlot { SIDEBAR }
