// The launcher's host part, loaded with the mod through the mixin class loader: calls the entrypoints,
// creates the server and plays each typed line as a player or the console would.
package launcher;

import java.util.*;
import java.util.function.Consumer;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.commands.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.stats.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.*;
import net.minecraft.world.scores.*;

public final class Host {
	private static final Map<String, StatType<?>> STAT_TYPES = Map.of("custom", Stats.CUSTOM, "mined", Stats.BLOCK_MINED,
			"crafted", Stats.ITEM_CRAFTED, "used", Stats.ITEM_USED, "picked_up", Stats.ITEM_PICKED_UP, "killed", Stats.ENTITY_KILLED);
	private final MinecraftServer server;
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	private Host(Consumer<String> out) { server = new MinecraftServer(out); }

	public static void run(List<String> mains, List<String> clients, Iterator<String> lines, Consumer<String> out) throws Exception {
		for (String name : mains) ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
		for (String name : clients) ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
		Host host = new Host(out);
		// Listeners get a null CommandBuildContext, where Fabric API passes a real one.
		CommandRegistrationCallback.EVENT.invoker().register(host.dispatcher, null, Commands.CommandSelection.DEDICATED);
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(host.server);
		while (lines.hasNext()) {
			String line = lines.next().trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			try {
				if (line.startsWith("/")) host.command(null, line);
				else host.play(line.split(" +"), line);
			} catch (RuntimeException e) {
				out.accept("[server] " + line + ": " + e);
			}
		}
	}

	private void play(String[] words, String line) {
		switch (words[0]) {
			case "connect" -> {
				ServerLevel overworld = server.getLevel(Level.OVERWORLD);
				ServerPlayer player = new ServerPlayer(overworld, words[1]);
				if (server.getPlayerList().getPlayerByName(words[1]) != null) throw new IllegalStateException(words[1] + " is already connected");
				player.teleportTo(overworld, 0, 64, 0, Set.of(), 0, 0, true);
				server.getPlayerList().getPlayers().add(player);
				print("[server] " + words[1] + " joined the game");
			}
			case "disconnect" -> { server.getPlayerList().getPlayers().remove(player(words[1])); print("[server] " + words[1] + " left the game"); }
			case "tick" -> { for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tickServer(); }
			case "sidebar" -> {
				Objective objective = server.getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR);
				print("[sidebar] " + (objective == null ? "none" : objective.getDisplayName().getString()));
				if (objective != null) objective.getScores().entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
						.forEach(entry -> print("[sidebar] " + entry.getKey() + ": " + entry.getValue()));
			}
			case "bossbar" -> ServerBossEvent.CREATED.forEach(bar -> print("[bossbar] " + bar.getName().getString() + " | " + bar.getProgress() + " | "
					+ (bar.isVisible() ? "visible" : "hidden") + " | " + bar.getPlayers().stream().map(ServerPlayer::getScoreboardName).toList()));
			case "where" -> {
				ServerPlayer player = player(words[1]);
				print("[server] " + words[1] + ": " + player.level().dimension().location() + " " + player.getX() + " " + player.getY() + " " + player.getZ() + " " + player.gameMode());
			}
			default -> act(player(words[0]), words, line.substring(words[0].length()).trim());
		}
	}

	private void act(ServerPlayer player, String[] words, String rest) {
		switch (rest.startsWith("/") ? "/" : words[1]) {
			case "/" -> command(player, rest);
			case "stat" -> player.awardStat(stat(STAT_TYPES.get(words[2]), Identifier.parse(words[3])), words.length > 4 ? Integer.parseInt(words[4]) : 1);
			case "health" -> player.setHealth(Float.parseFloat(words[2]));
			case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(words[2]));
			case "gamemode" -> player.setGameMode(GameType.valueOf(words[2].toUpperCase(Locale.ROOT)));
			case "tp" -> player.teleportTo(server.getLevel(new ResourceKey<>(Identifier.parse(words[2]))), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), Set.of(), player.getYRot(), player.getXRot(), true);
			case "stand" -> player.level().setBlockAndUpdate(player.blockPosition().below(), BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[2])).defaultBlockState());
			case "shoot" -> {
				ServerPlayer target = server.getPlayerList().getPlayerByName(words[2]);
				new AbstractArrow(entity("arrow"), player) {}.hit(target != null ? target : new Mob(entity(words[2])) {});
			}
			case "tame" -> new TamableAnimal(entity(words[2])) {}.tame(player);
			case "click" -> player.connection.client.press(rest.substring(words[1].length()).trim());
			case "type" -> player.connection.client.type(rest.substring(words[1].length()).trim());
			default -> throw new IllegalArgumentException("unknown action " + words[1]);
		}
	}

	private void command(ServerPlayer player, String command) {
		try {
			dispatcher.execute(command.substring(1), new CommandSourceStack(server, player));
		} catch (CommandSyntaxException e) {
			print("[" + (player == null ? "server" : player.getScoreboardName()) + "] " + e.getMessage());
		}
	}

	private static <T> Stat<T> stat(StatType<T> type, Identifier id) { return type.get(type.getRegistry().getValue(id)); }

	private static EntityType<?> entity(String id) { return BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id)); }

	private ServerPlayer player(String name) {
		ServerPlayer player = server.getPlayerList().getPlayerByName(name);
		if (player == null) throw new IllegalArgumentException("no player named " + name);
		return player;
	}

	private void print(String line) { server.out.accept(line); }
}
