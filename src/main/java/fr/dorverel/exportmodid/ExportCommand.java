/*
 * Registers the operator-only /exportitems server command and runs the export through
 * ExporterUtil, reporting the outcome to whoever issued it. Both the bare command and the form
 * with a path go through performExport, which turns the text into a Path, writes the files, and
 * converts any thrown exception into a failure message and a zero result.
 */
package fr.dorverel.exportmodid;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ExportCommand {

    /**
     * Permission level 2 gates both forms. greedyString takes the whole rest of the line, so
     * /exportitems my exports/run1 arrives as one argument, spaces included.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("exportitems")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("outputPath", StringArgumentType.greedyString())
                                .executes(ExportCommand::execute))
                        .executes(ExportCommand::executeDefault)
        );
    }

    private static int execute(CommandContext<CommandSourceStack> context) {
        String outputPath = StringArgumentType.getString(context, "outputPath");
        return performExport(context, outputPath);
    }

    private static int executeDefault(CommandContext<CommandSourceStack> context) {
        // A relative default, so toAbsolutePath below resolves it against the server process's
        // working directory.
        return performExport(context, "./exported_items");
    }

    private static int performExport(CommandContext<CommandSourceStack> context, String outputPath) {
        CommandSourceStack source = context.getSource();

        // Any exception ends in the catch below, including an invalid path from Path.of or an
        // IOException while writing. Files already written before the failure are not removed.
        try {
            Path path = Path.of(outputPath);
            ExporterUtil.exportAllItemsAndBlocks(path);

            source.sendSuccess(() -> Component.literal("§a✓ Export completed! Files generated in: " +
                    path.toAbsolutePath()), true);

            // If it's a player, send them a message
            if (source.getEntity() instanceof ServerPlayer player) {
                // A player who runs the command gets this line in addition to the feedback sent
                // above.
                player.sendSystemMessage(Component.literal("§7Exports have been created in folder: " +
                        path.toAbsolutePath()));
            }

            // Brigadier takes the returned int as the command result: 1 after a complete export, 0
            // after a caught failure.
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cError during export: " + e.getMessage()));
            e.printStackTrace();
            return 0;
        }
    }
}
