/*
 * Sets up the server side of the mod: it registers the two network payload types, routes guesses
 * from clients to one shared PlayerTaskManager, hooks that manager into the server tick and
 * server-start events, and registers the command tree under two roots. MANAGER is built when the
 * class is first loaded, from the task list that TaskLoader reads. A broken tasks.yml therefore
 * fails before onInitialize runs.
 */
package com.mibevia.playertasks;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mibevia.playertasks.network.OpenGuessPayload;
import com.mibevia.playertasks.network.SubmitGuessPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PlayerTasksMod implements ModInitializer {
    public static final String MOD_ID = "playertasks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * Created during class initialisation, so an IllegalStateException from TaskLoader.load
     * (missing file or incomplete task) surfaces as a failure to load this class.
     */
    public static final PlayerTaskManager MANAGER = new PlayerTaskManager(TaskLoader.load());

    @Override
    public void onInitialize() {
        // Both payload types are registered here with their codecs, before the receiver below is
        // attached to the serverbound type.
        PayloadTypeRegistry.clientboundPlay().register(OpenGuessPayload.TYPE, OpenGuessPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SubmitGuessPayload.TYPE, SubmitGuessPayload.CODEC);
        // The guessing player comes from the connection context; only the target name and the task
        // text come from the client's payload.
        ServerPlayNetworking.registerGlobalReceiver(SubmitGuessPayload.TYPE, (payload, context) ->
                MANAGER.submitGuess(context.player(), payload.playerName(), payload.task()));
        // Runs once at the end of every server tick, with the server passed to the manager.
        ServerTickEvents.END_SERVER_TICK.register(MANAGER::tick);
        // Fires once the server has started and before any command here can run.
        ServerLifecycleEvents.SERVER_STARTED.register(MANAGER::initializeScoreboard);
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Both roots get identical trees, because command() builds a fresh tree for each name.
            dispatcher.register(command("playertasks"));
            dispatcher.register(command("pt"));
        });
        LOGGER.info("Loaded Player Tasks by jdoe_dev");
    }

    /**
     * start, stop, reload and config require gamemaster permission. join, leave, guess and score
     * use player(), so running them from a non-player source such as the console fails with a
     * command error. The score and config handlers use blocks that return 1 as the command result.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> command(String root) {
        return Commands.literal(root)
                .then(Commands.literal("join").executes(ctx -> MANAGER.join(player(ctx.getSource()))))
                .then(Commands.literal("leave").executes(ctx -> MANAGER.leave(player(ctx.getSource()))))
                .then(Commands.literal("start").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> MANAGER.start(ctx.getSource().getServer())))
                .then(Commands.literal("stop").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS)).executes(ctx -> MANAGER.stop(ctx.getSource().getServer())))
                .then(Commands.literal("guess").executes(ctx -> MANAGER.openGuess(player(ctx.getSource()))))
                .then(Commands.literal("score").executes(ctx -> { MANAGER.showScores(player(ctx.getSource())); return 1; }))
                .then(Commands.literal("reload").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("score").executes(ctx -> MANAGER.reloadScores(ctx.getSource().getServer())))
                        .then(Commands.literal("tasks").executes(ctx -> MANAGER.reloadTasks(ctx.getSource().getServer()))))
                .then(Commands.literal("config").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("guesses").then(Commands.argument("maximum", IntegerArgumentType.integer(0, 100))
                                .executes(ctx -> { MANAGER.configureGuesses(ctx.getSource().getServer(), IntegerArgumentType.getInteger(ctx, "maximum")); return 1; })))
                        .then(Commands.literal("timer").then(Commands.argument("seconds", IntegerArgumentType.integer(10, 86400))
                                .executes(ctx -> { MANAGER.configureTimer(ctx.getSource().getServer(), IntegerArgumentType.getInteger(ctx, "seconds")); return 1; }))))
                .executes(ctx -> {
                    // The bare root also needs a player, because the usage text is sent to that
                    // player directly.
                    ServerPlayer player = player(ctx.getSource());
                    // Hand-written usage list; keep it in step with the subcommands built above.
                    player.sendSystemMessage(Component.literal("/" + root + " join|leave|start|stop|guess|score|reload score|reload tasks|config guesses <n>|config timer <seconds>"));
                    return 1;
                });
    }
    /**
     * getPlayerOrException throws CommandSyntaxException when the source is not a player, and
     * Brigadier reports that as a failed command.
     */
    private static ServerPlayer player(CommandSourceStack source) throws CommandSyntaxException { return source.getPlayerOrException(); }
    /**
     * Puts a path under this mod's namespace, for example id("x") gives playertasks:x.
     */
    public static Identifier id(String path) { return Identifier.fromNamespaceAndPath(MOD_ID, path); }
}
