/*
 * Runs a secret-task game on a Minecraft server: players join, and start deals each online joined
 * player an unused task from a shuffled pool. A round ends on timeout, on the stop command, or
 * once no task in the round is still ACTIVE. Progress is detected two ways. tick polls stat and
 * condition tasks every fifth tick, comparing stat totals with a baseline taken at start, and
 * completeEvent handles event tasks reported from outside. openGuess sends the client the names it
 * may guess, and submitGuess scores a correct answer. Scores, the sidebar objective and the
 * boss-bar timer are shared by all these paths, and end returns players to where they started.
 */
package com.mibevia.playertasks;

import com.mibevia.playertasks.network.OpenGuessPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.BossEvent;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public final class PlayerTaskManager {
	/**
	 * Full task pool; start skips entries in usedTasks, so tasks dealt in earlier rounds stay out
	 * until reloadTasks.
	 */
	private final List<TaskDefinition> tasks;
	/**
	 * Membership survives between rounds; only members who are online when start runs are dealt
	 * tasks.
	 */
	private final Set<UUID> joined = new LinkedHashSet<>();
	/**
	 * Cumulative points across rounds, set to 0 on join, reset only by reloadScores and dropped on
	 * leave.
	 */
	private final Map<UUID, Integer> scores = new HashMap<>();
	/**
	 * Guesses spent this round per player, compared against maxGuesses; cleared at start and end.
	 */
	private final Map<UUID, Integer> guesses = new HashMap<>();
	/**
	 * Current round's players; a status moves from ACTIVE to COMPLETED or GUESSED and never back.
	 */
	private final Map<UUID, PlayerTaskState> round = new HashMap<>();
	/**
	 * Position and facing at round start, read by end to teleport each player back.
	 */
	private final Map<UUID, RoundOrigin> roundOrigins = new HashMap<>();
/**
 * The label here shows only until the first updateTimerBar call rewrites name and progress.
 */
private final ServerBossEvent timerBar = new ServerBossEvent(UUID.randomUUID(), Component.literal("Secret Tasks | 00:00"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);
	private final Set<TaskDefinition> usedTasks = new LinkedHashSet<>();
	private boolean active;
	/**
	 * Server tick count at which tick ends the round; set only by start.
	 */
	private long endsAtTick;
	/**
	 * Applies immediately, including to guesses already counted this round.
	 */
	private int maxGuesses = 2;
	/**
	 * Converted at 20 ticks per second when a round starts.
	 */
	private int roundSeconds = 600;

	public PlayerTaskManager(List<TaskDefinition> tasks) { this.tasks = tasks; }

	/**
	 * A player who joins mid-round gets no round entry, so openGuess and submitGuess refuse them
	 * until the next start.
	 */
	public int join(ServerPlayer player) {
		if (!joined.add(player.getUUID())) { player.sendSystemMessage(Component.literal("You are already in Player Tasks.")); return 0; }
		scores.put(player.getUUID(), 0);
		setSidebarScore(player, 0);
		broadcast(player.level().getServer(), player.getName().getString() + " joined Player Tasks.");
		if (active) player.sendSystemMessage(Component.literal("A round is already running; you will play next round."));
		return 1;
	}

	/**
	 * Clears every per-player map before deciding whether the round can continue.
	 */
	public int leave(ServerPlayer player) {
		if (!joined.remove(player.getUUID())) { player.sendSystemMessage(Component.literal("You are not in Player Tasks.")); return 0; }
		round.remove(player.getUUID());
		roundOrigins.remove(player.getUUID());
		guesses.remove(player.getUUID());
		timerBar.removePlayer(player);
		scores.remove(player.getUUID());
		removeSidebarScore(player);
		MinecraftServer server = player.level().getServer();
		broadcast(server, player.getName().getString() + " left Player Tasks.");
		// An empty round while active means nobody is left to play; otherwise the departed player
		// may have been the last ACTIVE one, so resolution is rechecked.
		if (active && round.isEmpty()) {
			end(server, "All players left.");
		} else {
			checkAllResolved(server);
		}
		return 1;
	}

	public int start(MinecraftServer server) {
		if (active) return fail(server, "A round is already running.");
		List<ServerPlayer> players = onlineJoined(server);
		// Guessing needs someone else's task to target, so one player cannot start a round.
		if (players.size() < 2) return fail(server, "At least two joined, online players are required.");
		List<TaskDefinition> shuffled = tasks.stream()
				.filter(candidate -> !usedTasks.contains(candidate))
				.collect(Collectors.toCollection(ArrayList::new));
		// Each player needs a separate task; for example, 3 players with 2 unused tasks fails here
		// before any state changes.
		if (shuffled.size() < players.size()) {
			return fail(server, "Not enough unused tasks remain (need " + players.size() + ", have " + shuffled.size() + "). Use /pt reload tasks to restore the task pool.");
		}
		Collections.shuffle(shuffled);
		// Leftover state from the previous round is discarded before new entries are written.
		round.clear(); guesses.clear();
		roundOrigins.clear();
		Set<TaskDefinition> assignedThisRound = new LinkedHashSet<>();
		for (int index = 0; index < players.size(); index++) {
			ServerPlayer player = players.get(index);
			TaskDefinition task = shuffled.get(index);
			assignedThisRound.add(task);
			roundOrigins.put(player.getUUID(), new RoundOrigin(player.level().dimension(), player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot()));
			// The baseline makes only progress after start count: with 40 blocks mined at start
			// and amount 10, the task completes at 50.
			round.put(player.getUUID(), new PlayerTaskState(task, currentValue(player, task), PlayerTaskState.Status.ACTIVE));
			guesses.put(player.getUUID(), 0);
			player.sendSystemMessage(Component.literal("Your secret task: ").append(Component.literal(task.name()).withColor(0x55FF55)));
			player.sendSystemMessage(Component.literal("Keep it secret. Complete it before anyone guesses it!"));
		}
		// Only tasks actually dealt are marked used, so shuffled leftovers stay available for
		// later rounds.
		usedTasks.addAll(assignedThisRound);
		// The 20L literal keeps the multiplication in long; 600 seconds gives 12000 ticks.
		active = true; endsAtTick = server.getTickCount() + roundSeconds * 20L;
		// Drops viewers from an earlier round before this round's players are added.
		timerBar.removeAllPlayers();
		players.forEach(timerBar::addPlayer); timerBar.setVisible(true); updateTimerBar(server);
		broadcast(server, "Round started with " + players.size() + " players. Time limit: " + roundSeconds + " seconds.");
		return 1;
	}

	public int stop(MinecraftServer server) {
		if (!active) return fail(server, "No round is running.");
		end(server, "Stopped by command."); return 1;
	}

	/**
	 * Each refusal sends a reason and returns 0; the payload is sent only if a guess is still
	 * possible.
	 */
	public int openGuess(ServerPlayer player) {
		if (!active) { player.sendSystemMessage(Component.literal("No round is running.")); return 0; }
		PlayerTaskState own = round.get(player.getUUID());
		if (own == null) { player.sendSystemMessage(Component.literal("You are not playing this round.")); return 0; }
		if (guesses.getOrDefault(player.getUUID(), 0) >= maxGuesses) { player.sendSystemMessage(Component.literal("You have used all your guesses.")); return 0; }
		List<String> names = new ArrayList<>();
		for (ServerPlayer other : onlineJoined(player.level().getServer())) {
			PlayerTaskState target = round.get(other.getUUID());
			// Only online players other than the caller whose task is still ACTIVE can be guessed.
			if (!other.getUUID().equals(player.getUUID()) && target != null && target.status() == PlayerTaskState.Status.ACTIVE) names.add(other.getName().getString());
		}
		if (names.isEmpty()) { player.sendSystemMessage(Component.literal("There is nobody whose task can still be guessed.")); return 0; }
		// Without a registered payload channel the client could not show the guess screen.
		if (!ServerPlayNetworking.canSend(player, OpenGuessPayload.TYPE)) { player.sendSystemMessage(Component.literal("Your client does not have the Player Tasks mod.")); return 0; }
		ServerPlayNetworking.send(player, new OpenGuessPayload(names));
		return 1;
	}

	/**
	 * The name list the client received may be stale, so every check from openGuess is repeated
	 * here.
	 */
	public void submitGuess(ServerPlayer guesser, String targetName, String guessedTask) {
		if (!active || !round.containsKey(guesser.getUUID())) return;
		int used = guesses.getOrDefault(guesser.getUUID(), 0);
		if (used >= maxGuesses) { guesser.sendSystemMessage(Component.literal("You have used all your guesses.")); return; }
		MinecraftServer server = guesser.level().getServer();
		ServerPlayer target = server.getPlayerList().getPlayerByName(targetName);
		if (target == null || target.getUUID().equals(guesser.getUUID())) { guesser.sendSystemMessage(Component.literal("That player is unavailable.")); return; }
		PlayerTaskState state = round.get(target.getUUID());
		if (state == null || state.status() != PlayerTaskState.Status.ACTIVE) { guesser.sendSystemMessage(Component.literal("That player's task is already resolved.")); return; }
		// A guess is charged only once the target is valid; a wrong guess still uses one.
		guesses.put(guesser.getUUID(), used + 1);
		// Both sides are normalized, so the comparison follows TaskDefinition.normalize rather
		// than the exact text typed.
		if (state.task().normalizedName().equals(TaskDefinition.normalize(guessedTask))) {
			scores.merge(guesser.getUUID(), 1, Integer::sum);
			setSidebarScore(guesser, scores.get(guesser.getUUID()));
			round.put(target.getUUID(), state.withStatus(PlayerTaskState.Status.GUESSED));
			guesser.sendSystemMessage(Component.literal("Correct! +1 point."));
			target.sendSystemMessage(Component.literal("Your task was guessed by " + guesser.getName().getString() + "."));
			playDragonRoar(target);
			broadcast(server, guesser.getName().getString() + " guessed " + target.getName().getString() + "'s task.");
			checkAllResolved(server);
		} else {
			// With maxGuesses 2 and used 0, this shows 1 remaining, since this guess is not yet
			// reflected in used.
			guesser.sendSystemMessage(Component.literal("Incorrect. Guesses remaining: " + (maxGuesses - used - 1)));
		}
	}

	/**
	 * The timeout check runs before polling, so a task finished on the deadline tick does not
	 * score.
	 */
	public void tick(MinecraftServer server) {
		if (!active) return;
		updateTimerBar(server);
		if (server.getTickCount() >= endsAtTick) { end(server, "Time is up."); return; }
		// Polling stats and world conditions every fifth tick keeps the per-tick cost low.
		if (server.getTickCount() % 5 != 0) return;
		for (ServerPlayer player : onlineJoined(server)) {
			PlayerTaskState state = round.get(player.getUUID());
			if (state == null || state.status() != PlayerTaskState.Status.ACTIVE || !isComplete(player, state)) continue;
			scores.merge(player.getUUID(), 1, Integer::sum);
			setSidebarScore(player, scores.get(player.getUUID()));
			round.put(player.getUUID(), state.withStatus(PlayerTaskState.Status.COMPLETED));
			celebrateCompletion(player);
			player.sendSystemMessage(Component.literal("Task complete! +1 point."));
			broadcast(server, player.getName().getString() + " completed their secret task.");
		}
		// Runs even if nothing completed this tick, and ends the round once no task is ACTIVE.
		checkAllResolved(server);
	}

	/** Completes the player's active event task when the reported event matches its target. */
	public void completeEvent(ServerPlayer player, String event) {
		if (!active) return;
		PlayerTaskState state = round.get(player.getUUID());
		// The event string must equal the task target exactly; no normalization is applied, unlike
		// guesses.
		if (state == null || state.status() != PlayerTaskState.Status.ACTIVE
			|| !state.task().type().equals("event") || !state.task().target().equals(event)) return;
		scores.merge(player.getUUID(), 1, Integer::sum);
		setSidebarScore(player, scores.get(player.getUUID()));
		round.put(player.getUUID(), state.withStatus(PlayerTaskState.Status.COMPLETED));
		celebrateCompletion(player);
		player.sendSystemMessage(Component.literal("Task complete! +1 point."));
		MinecraftServer server = player.level().getServer();
		broadcast(server, player.getName().getString() + " completed their secret task.");
		checkAllResolved(server);
	}

	/**
	 * A timer change does not move endsAtTick for a running round, but updateTimerBar divides by
	 * roundSeconds, so the bar's fill shifts immediately.
	 */
	public void configureGuesses(MinecraftServer server, int value) { this.maxGuesses = value; broadcast(server, "Maximum guesses set to " + value + "."); }
	public void configureTimer(MinecraftServer server, int seconds) { this.roundSeconds = seconds; broadcast(server, "Round timer set to " + seconds + " seconds."); }
	public int maxGuesses() { return maxGuesses; }
	public int roundSeconds() { return roundSeconds; }

	/**
	 * Only players already in scores are zeroed; recreating the objective clears sidebar entries,
	 * and only online joined players are written back.
	 */
	public int reloadScores(MinecraftServer server) {
		scores.replaceAll((uuid, score) -> 0);
		initializeScoreboard(server);
		broadcast(server, "All Player Tasks scores were reset to 0. Used tasks remain excluded.");
		return 1;
	}

	/**
	 * Scores and the running round are untouched; only the exclusion set is emptied.
	 */
	public int reloadTasks(MinecraftServer server) {
		usedTasks.clear();
		broadcast(server, "The full task pool was restored. Scores were not changed.");
		return 1;
	}

	/**
	 * Removing and recreating the objective discards stale entries left by earlier sessions.
	 */
	public void initializeScoreboard(MinecraftServer server) {
		Scoreboard scoreboard = server.getScoreboard();
		Objective old = scoreboard.getObjective(SCOREBOARD_OBJECTIVE);
		if (old != null) scoreboard.removeObjective(old);
		Objective objective = scoreboard.addObjective(SCOREBOARD_OBJECTIVE, ObjectiveCriteria.DUMMY, Component.literal("Secret Tasks"), ObjectiveCriteria.RenderType.INTEGER, false, null);
		scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, objective);
		for (ServerPlayer player : onlineJoined(server)) setSidebarScore(player, scores.getOrDefault(player.getUUID(), 0));
	}

	public void showScores(ServerPlayer player) {
		player.sendSystemMessage(Component.literal("Player Tasks scores:"));
		// Sorted highest score first, among online joined players only.
		onlineJoined(player.level().getServer()).stream().sorted((a, b) -> Integer.compare(scores.getOrDefault(b.getUUID(),0), scores.getOrDefault(a.getUUID(),0))).forEach(p -> player.sendSystemMessage(Component.literal("- " + p.getName().getString() + ": " + scores.getOrDefault(p.getUUID(),0))));
	}

	/**
	 * Event tasks never complete by polling; completeEvent handles them.
	 */
	private boolean isComplete(ServerPlayer player, PlayerTaskState state) {
		TaskDefinition task = state.task();
		return switch (task.type()) {
			case "event" -> false;
			// Conditions test the world at the moment of polling, so a state held between two
			// polls can be missed.
			case "condition" -> switch (task.target()) {
				// Checks the block directly under the player's block position.
				case "touch_bedrock" -> player.level().getBlockState(player.blockPosition().below()).is(Blocks.BEDROCK);
				// Health 1.0 is one point, shown as half a heart; the lower bound excludes dead
				// players.
				case "half_heart" -> player.getHealth() > 0 && player.getHealth() <= 1.0F;
				case "hunger_empty" -> player.getFoodData().getFoodLevel() == 0;
				case "nether" -> player.level().dimension() == Level.NETHER;
				default -> false;
			};
			// Stat tasks complete once the gain since start reaches amount.
			default -> currentValue(player, task) - state.baseline() >= task.amount();
		};
	}

	/**
	 * Condition and event tasks have no stat, so their baseline is 0.
	 */
	private int currentValue(ServerPlayer player, TaskDefinition task) {
		if (task.type().equals("condition") || task.type().equals("event")) return 0;
		int total = 0;
		// A target may name several ids separated by "|", and their stat values are summed into
		// one total.
		for (String target : task.target().split("\\|")) {
			Identifier id = Identifier.parse(target);
			Stat<?> stat = switch (task.type()) {
				case "custom" -> Stats.CUSTOM.get(id);
				case "mine" -> Stats.BLOCK_MINED.get(BuiltInRegistries.BLOCK.getValue(id));
				case "craft" -> Stats.ITEM_CRAFTED.get(BuiltInRegistries.ITEM.getValue(id));
				case "use" -> Stats.ITEM_USED.get(BuiltInRegistries.ITEM.getValue(id));
				case "pickup" -> Stats.ITEM_PICKED_UP.get(BuiltInRegistries.ITEM.getValue(id));
				case "kill" -> Stats.ENTITY_KILLED.get(BuiltInRegistries.ENTITY_TYPE.getValue(id));
				// start calls this when taking baselines, so an unknown type aborts start with
				// this exception after earlier players' entries are written.
				default -> throw new IllegalArgumentException("Unknown task type: " + task.type());
			};
			total += player.getStats().getValue(stat);
		}
		return total;
	}

	private void checkAllResolved(MinecraftServer server) {
		// The empty check stops a round with no entries from counting as resolved.
		if (active && !round.isEmpty() && round.values().stream().noneMatch(s -> s.status() == PlayerTaskState.Status.ACTIVE)) end(server, "Every task has been resolved.");
	}

	/**
	 * The flag is cleared first; round is still filled when unfinished tasks are revealed, and all
	 * maps are cleared only after both loops have read them.
	 */
	private void end(MinecraftServer server, String reason) {
		active = false; timerBar.setVisible(false); timerBar.removeAllPlayers(); broadcast(server, "Round ended: " + reason);
		for (var entry : round.entrySet()) {
			ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
			if (player != null && entry.getValue().status() == PlayerTaskState.Status.ACTIVE) player.sendSystemMessage(Component.literal("Your unfinished task was: " + entry.getValue().task().name()));
		}
                for (var entry : roundOrigins.entrySet()) {
                        ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
                        // Offline players are skipped, so they are neither teleported back nor
                        // switched to survival.
                        if (player == null) continue;
                        playRoundEndChime(player);
                        RoundOrigin origin = entry.getValue();
                        ServerLevel destination = server.getLevel(origin.dimension());
                        // If the saved dimension is no longer loaded, the teleport is skipped, but
                        // survival mode is still set.
                        if (destination != null) {
                                player.teleportTo(destination, origin.x(), origin.y(), origin.z(), Set.of(), origin.yaw(), origin.pitch(), true);
                        }
                        player.setGameMode(GameType.SURVIVAL);
                }
                round.clear(); guesses.clear(); roundOrigins.clear();
        }

	private void updateTimerBar(MinecraftServer server) {
		long remainingTicks = Math.max(0, endsAtTick - server.getTickCount());
		// Adding 19 rounds up to whole seconds: 21 ticks left shows 00:02, and only 0 ticks shows
		// 00:00.
		long remainingSeconds = (remainingTicks + 19) / 20;
		long minutes = remainingSeconds / 60;
		long seconds = remainingSeconds % 60;
		timerBar.setName(Component.literal(String.format(Locale.ROOT, "Secret Tasks | %02d:%02d", minutes, seconds)));
		// The floor of 1 avoids dividing by zero when roundSeconds is 0.
		float totalTicks = Math.max(1, roundSeconds * 20F);
		timerBar.setProgress(Math.clamp(remainingTicks / totalTicks, 0F, 1F));
	}

	private List<ServerPlayer> onlineJoined(MinecraftServer server) {
		// Keeps the server's player-list order and drops joined players who are offline.
		return server.getPlayerList().getPlayers().stream().filter(p -> joined.contains(p.getUUID())).toList();
	}

	/**
	 * Creates the objective lazily, restores its title if it was changed, and puts it back on the
	 * sidebar on every call.
	 */
	private Objective sidebarObjective(MinecraftServer server) {
		Scoreboard scoreboard = server.getScoreboard();
		Objective objective = scoreboard.getObjective(SCOREBOARD_OBJECTIVE);
		if (objective == null) {
			objective = scoreboard.addObjective(SCOREBOARD_OBJECTIVE, ObjectiveCriteria.DUMMY, Component.literal("Secret Tasks"), ObjectiveCriteria.RenderType.INTEGER, false, null);
		} else if (!objective.getDisplayName().getString().equals("Secret Tasks")) {
			objective.setDisplayName(Component.literal("Secret Tasks"));
		}
		scoreboard.setDisplayObjective(DisplaySlot.SIDEBAR, objective);
		return objective;
	}

	private void setSidebarScore(ServerPlayer player, int score) {
		MinecraftServer server = player.level().getServer();
		server.getScoreboard().getOrCreatePlayerScore(player, sidebarObjective(server)).set(score);
	}

	private void removeSidebarScore(ServerPlayer player) {
		MinecraftServer server = player.level().getServer();
		Objective objective = server.getScoreboard().getObjective(SCOREBOARD_OBJECTIVE);
		if (objective != null) server.getScoreboard().resetSinglePlayerScore(player, objective);
	}

	private void celebrateCompletion(ServerPlayer player) {
		ServerLevel level = player.level();
		level.sendParticles(ParticleTypes.FIREWORK,
			player.getX(), player.getY() + 1.0D, player.getZ(), 60, 1.0D, 1.5D, 1.0D, 0.2D);
		level.playSound(null, player.getX(), player.getY(), player.getZ(),
			SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.PLAYERS, 1.0F, 1.0F);
		level.playSound(null, player.getX(), player.getY(), player.getZ(),
			SoundEvents.FIREWORK_ROCKET_TWINKLE, SoundSource.PLAYERS, 1.0F, 1.0F);
	}

	/**
	 * Sent as a packet to this player only, unlike celebrateCompletion, which plays through the
	 * level for everyone nearby.
	 */
	private void playDragonRoar(ServerPlayer player) {
		player.connection.send(new ClientboundSoundPacket(
			BuiltInRegistries.SOUND_EVENT.wrapAsHolder(SoundEvents.ENDER_DRAGON_GROWL), SoundSource.HOSTILE,
			player.getX(), player.getY(), player.getZ(), 1.0F, 1.0F, player.getRandom().nextLong()));
	}

	/**
	 * Played at the player's pre-teleport position, since end calls this before teleporting.
	 */
	private void playRoundEndChime(ServerPlayer player) {
		player.connection.send(new ClientboundSoundPacket(
			SoundEvents.NOTE_BLOCK_CHIME, SoundSource.BLOCKS,
			player.getX(), player.getY(), player.getZ(), 1.0F, 1.0F, player.getRandom().nextLong()));
	}

	private void broadcast(MinecraftServer server, String message) {
		// Tolerates a null server from player.level().getServer().
		if (server == null) return;
		Component text = Component.literal("[Player Tasks] " + message);
		// Reaches every online player, not only those who joined.
		for (ServerPlayer player : server.getPlayerList().getPlayers()) player.sendSystemMessage(text);
	}

	/**
	 * Error text goes to everyone online, and 0 marks the command as failed.
	 */
	private int fail(MinecraftServer server, String message) { broadcast(server, message); return 0; }

	private static final String SCOREBOARD_OBJECTIVE = "pt_secret";

	/**
	 * Holds enough to restore both position and facing on the original level.
	 */
	private record RoundOrigin(ResourceKey<Level> dimension, double x, double y, double z, float yaw, float pitch) {}
}
