// Stand-in for Minecraft 26.1.
package net.minecraft.world.scores;

public interface ScoreAccess {
	void set(int score);
}
