// Stand-in for Minecraft 26.1.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.scores.ScoreHolder;

public class ServerPlayer extends Player implements ScoreHolder {
	public final ServerGamePacketListenerImpl connection;
	private final String name;
	private final UUID uuid;
	private final ServerStatsCounter stats = new ServerStatsCounter();
	private final FoodData foodData = new FoodData();
	private final Random random = new Random();
	private ServerLevel level;
	private double x, y, z;
	private float yRot, xRot;
	private float health = 20.0F;
	private GameType gameMode = GameType.SURVIVAL;

	/** A player in offline mode: the UUID comes from the name. */
	public ServerPlayer(ServerLevel level, String name) {
		super(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("player")));
		this.level = level;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.connection = new ServerGamePacketListenerImpl(this);
	}

	public UUID getUUID() { return uuid; }

	public Component getName() { return Component.literal(name); }

	public String getScoreboardName() { return name; }

	public void sendSystemMessage(Component message) { connection.client.print(message.getString()); }

	public ServerLevel level() { return level; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public float getYRot() { return yRot; }

	public float getXRot() { return xRot; }

	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

	public float getHealth() { return health; }

	/**
	 * Not clamped between zero and maximum health as in Minecraft.
	 */
	public void setHealth(float health) { this.health = health; }

	public FoodData getFoodData() { return foodData; }

	public ServerStatsCounter getStats() { return stats; }

	public void awardStat(Stat<?> stat, int amount) { stats.increment(stat, amount); }

	/**
	 * Relative flags and the camera flag are ignored and true is always returned, while
	 * Minecraft's teleport can return false.
	 */
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean setCamera) {
		this.level = level; this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot;
		return true;
	}

	public GameType gameMode() { return gameMode; }

	public boolean setGameMode(GameType gameMode) {
		boolean changed = this.gameMode != gameMode;
		this.gameMode = gameMode;
		return changed;
	}

	public Random getRandom() { return random; }
}
