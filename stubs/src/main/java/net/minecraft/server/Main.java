// Stand-in for the game's dedicated server: loads a content file, starts the mod, runs typed commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import fr.dorverel.exportmodid.ExportModID;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class Main {

    // args[0]: lines "mod <id>", "item <namespace:path>", "block <namespace:path>"
    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] words = line.split(" ", 2);
            switch (words[0]) {
                case "mod" -> ModList.get().getMods().add(new ModContainer(words[1]));
                case "item" -> BuiltInRegistries.ITEM.add(ResourceLocation.parse(words[1]));
                case "block" -> BuiltInRegistries.BLOCK.add(ResourceLocation.parse(words[1]));
            }
        }
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        CommandSourceStack console = new CommandSourceStack(null, 4, message -> System.out.println(message.getString()));
        ServerPlayer player = new ServerPlayer("Player");
        // The player gets a fixed level 2 here, while the game gives a non-operator player level
        // 0.
        CommandSourceStack chat = new CommandSourceStack(player, 2, player::sendSystemMessage);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            // a line beginning with "/" comes from the player
            boolean fromPlayer = line.startsWith("/");
            try {
                dispatcher.execute(fromPlayer ? line.substring(1) : line, fromPlayer ? chat : console);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    // What the loader and the server do for the mod once the content is in
    public static CommandDispatcher<CommandSourceStack> start() {
        IEventBus modBus = BusBuilder.builder().build();
        // The stub builds the mod class directly with a fresh bus and container, while NeoForge
        // finds the class through its @Mod annotation.
        new ExportModID(modBus, new ModContainer(ExportModID.MOD_ID));
        modBus.post(new FMLCommonSetupEvent());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }
}
