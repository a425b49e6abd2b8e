// Stand-in for Minecraft 26.1's Stat: a statistic of one type about one value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
