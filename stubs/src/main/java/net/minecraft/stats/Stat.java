// Stand-in for Minecraft 26.1.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
