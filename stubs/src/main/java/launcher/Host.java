// The host's part of the launcher, loaded with the mod through the mixin class loader: calls the
// entrypoints, creates the server and plays each typed line as a player or the console would.
package launcher;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatType;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;

public final class Host {
    private static final Map<String, StatType<?>> STAT_TYPES = Map.of("custom", Stats.CUSTOM, "mined", Stats.BLOCK_MINED,
            "crafted", Stats.ITEM_CRAFTED, "used", Stats.ITEM_USED, "picked_up", Stats.ITEM_PICKED_UP, "killed", Stats.ENTITY_KILLED);
    private final MinecraftServer server;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private Host(Consumer<String> out) { server = new MinecraftServer(out); }

    public static void run(List<String> mains, List<String> clients, Iterator<String> lines, Consumer<String> out) throws Exception {
        for (String name : mains) ((ModInitializer) create(name)).onInitialize();
        for (String name : clients) ((ClientModInitializer) create(name)).onInitializeClient();
        Host host = new Host(out);
        CommandRegistrationCallback.EVENT.invoker().register(host.dispatcher, null, Commands.CommandSelection.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(host.server);
        while (lines.hasNext()) {
            String line = lines.next().trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                host.play(line);
            } catch (RuntimeException e) {
                out.accept("[server] Could not play \"" + line + "\": " + e);
            }
        }
    }

    private static Object create(String name) throws ReflectiveOperationException {
        return Class.forName(name, true, Host.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }

    private void play(String line) {
        String[] words = line.split(" +");
        if (line.startsWith("/")) { command(null, line, "server"); return; }
        switch (words[0]) {
            case "connect" -> connect(words[1]);
            case "disconnect" -> { server.getPlayerList().remove(player(words[1])); say(words[1] + " left the game"); }
            case "tick" -> { for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) server.tickServer(); }
            case "sidebar" -> sidebar();
            case "bossbar" -> ServerBossEvent.CREATED.forEach(bar -> server.out.accept("[bossbar] " + bar.getName().getString()
                    + " | progress " + String.format(Locale.ROOT, "%.3f", bar.getProgress()) + " | " + (bar.isVisible() ? "visible" : "hidden")
                    + " | viewers " + bar.getPlayers().stream().map(ServerPlayer::getScoreboardName).collect(Collectors.joining(", "))));
            case "where" -> {
                ServerPlayer player = player(words[1]);
                say(words[1] + " is in " + player.level().dimension().location() + " at " + (int) player.getX() + " " + (int) player.getY() + " "
                        + (int) player.getZ() + ", " + player.gameMode().name().toLowerCase(Locale.ROOT));
            }
            default -> act(player(words[0]), words, line.substring(words[0].length()).trim());
        }
    }

    private void act(ServerPlayer player, String[] words, String rest) {
        if (rest.startsWith("/")) { command(player, rest, player.getScoreboardName()); return; }
        String argument = rest.substring(words[1].length()).trim();
        switch (words[1]) {
            case "stat" -> player.awardStat(stat(STAT_TYPES.get(words[2]), Identifier.parse(words[3])), words.length > 4 ? Integer.parseInt(words[4]) : 1);
            case "health" -> player.setHealth(Float.parseFloat(words[2]));
            case "food" -> player.getFoodData().setFoodLevel(Integer.parseInt(words[2]));
            case "gamemode" -> player.setGameMode(GameType.valueOf(words[2].toUpperCase(Locale.ROOT)));
            case "tp" -> player.teleportTo(level(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), Set.of(), player.getYRot(), player.getXRot(), true);
            case "stand" -> player.level().setBlockAndUpdate(player.blockPosition().below(), BuiltInRegistries.BLOCK.getValue(Identifier.parse(words[2])).defaultBlockState());
            case "shoot" -> {
                ServerPlayer targetPlayer = server.getPlayerList().getPlayerByName(words[2]);
                Entity target = targetPlayer != null ? targetPlayer : new Mob(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(words[2]))) {};
                new AbstractArrow(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse("arrow")), player) {}.hit(target);
            }
            case "tame" -> new TamableAnimal(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(words[2]))) {}.tame(player);
            case "click" -> player.connection.client.press(argument);
            case "type" -> player.connection.client.type(argument);
            default -> throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    private void connect(String name) {
        if (server.getPlayerList().getPlayerByName(name) != null) { say(name + " is already connected"); return; }
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(overworld, name);
        player.teleportTo(overworld, 0, 64, 0, Set.of(), 0, 0, true);
        server.getPlayerList().placeNewPlayer(player);
        say(name + " joined the game");
    }

    private void command(ServerPlayer player, String command, String who) {
        try {
            dispatcher.execute(command.substring(1), new CommandSourceStack(server, player));
        } catch (CommandSyntaxException e) {
            server.out.accept("[" + who + "] " + e.getMessage());
        }
    }

    private void sidebar() {
        Objective objective = server.getScoreboard().getDisplayObjective(DisplaySlot.SIDEBAR);
        if (objective == null) { server.out.accept("[sidebar] none"); return; }
        server.out.accept("[sidebar] " + objective.getDisplayName().getString());
        objective.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()).thenComparing(Map.Entry.comparingByKey()))
                .forEach(entry -> server.out.accept("[sidebar] " + entry.getKey() + ": " + entry.getValue()));
    }

    private static <T> Stat<T> stat(StatType<T> type, Identifier id) { return type.get(type.getRegistry().getValue(id)); }

    private ServerLevel level(String dimension) {
        Identifier id = Identifier.parse(dimension);
        for (ServerLevel level : server.getAllLevels()) if (level.dimension().location().equals(id)) return level;
        throw new IllegalArgumentException("no dimension " + dimension);
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("no player named " + name);
        return player;
    }

    private void say(String message) { server.out.accept("[server] " + message); }
}
