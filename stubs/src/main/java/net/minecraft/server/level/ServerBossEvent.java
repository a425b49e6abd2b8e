// Stand-in for Minecraft 26.1: CREATED lists every bar, for the launcher.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	public static final List<ServerBossEvent> CREATED = new ArrayList<>();
	private final Set<ServerPlayer> players = new LinkedHashSet<>();
	private boolean visible = true;

	public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
		super(id, name, color, overlay);
		CREATED.add(this);
	}

	/**
	 * Only records the player; Minecraft also sends the bar to their client.
	 */
	public void addPlayer(ServerPlayer player) { players.add(player); }

	public void removePlayer(ServerPlayer player) { players.remove(player); }

	public void removeAllPlayers() { players.clear(); }

	public Set<ServerPlayer> getPlayers() { return players; }

	public boolean isVisible() { return visible; }

	public void setVisible(boolean visible) { this.visible = visible; }
}
