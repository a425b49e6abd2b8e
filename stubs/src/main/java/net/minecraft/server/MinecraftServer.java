// Stand-in for Minecraft 26.1: what players see and hear goes to out.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
	public final Consumer<String> out;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final Scoreboard scoreboard = new Scoreboard();
	private int tickCount;

	public MinecraftServer(Consumer<String> out) {
		this.out = out;
		for (ResourceKey<Level> key : java.util.List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key));
	}

	/**
	 * Only counts the tick and fires the end-tick event; Minecraft's tick also runs each level and
	 * takes a BooleanSupplier.
	 */
	public void tickServer() {
		tickCount++;
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public int getTickCount() { return tickCount; }

	public PlayerList getPlayerList() { return playerList; }

	public Scoreboard getScoreboard() { return scoreboard; }

	public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
}
