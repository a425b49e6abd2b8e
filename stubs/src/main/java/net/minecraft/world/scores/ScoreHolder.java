// Stand-in for Minecraft 26.1's ScoreHolder: whose score an entry is.
package net.minecraft.world.scores;

public interface ScoreHolder {
    String getScoreboardName();
}
