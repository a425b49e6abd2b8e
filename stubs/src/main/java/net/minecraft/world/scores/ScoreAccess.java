// Stand-in for Minecraft 26.1's ScoreAccess.
package net.minecraft.world.scores;

@FunctionalInterface
public interface ScoreAccess {
    void set(int score);
}
