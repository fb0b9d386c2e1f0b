/*
 * Drives the export command end to end: setup fills the stub mod list and registries, then
 * Main.start builds one dispatcher holding the mod's commands, which every test shares. Tests run
 * commands as the console or as a player, collect each sent message in messages and check the
 * files written under a JUnit temporary folder. The last test calls ExporterUtil directly. The mod
 * list and registries are static and filled only once, in start, so all tests see the same
 * content.
 */
package fr.dorverel.exportmodid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportModIDTest {
    static CommandDispatcher<CommandSourceStack> dispatcher;
    @TempDir
    Path dir;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in each one and index 0
     * is that test's first message.
     */
    final List<String> messages = new ArrayList<>();
    final CommandSourceStack console = new CommandSourceStack(null, 4, message -> messages.add(message.getString()));

    @BeforeAll
    static void start() {
        // Only zmod and minecraft are loaded. The ghost ids are registered without a mod, and the
        // last test expects them to be left out.
        ModList.get().getMods().add(new ModContainer("zmod"));
        ModList.get().getMods().add(new ModContainer("minecraft"));
        // Listed out of order, so the expected files at the end check sorting: zmod:a must come
        // before zmod:b.
        for (String id : List.of("zmod:b", "ghost:thing", "zmod:a", "minecraft:stone")) {
            BuiltInRegistries.ITEM.add(ResourceLocation.parse(id));
        }
        BuiltInRegistries.BLOCK.add(ResourceLocation.parse("ghost:block"));
        BuiltInRegistries.BLOCK.add(ResourceLocation.parse("zmod:ore"));
        dispatcher = Main.start();
    }

    @Test
    void loadedModRegistersExportItems() {
        assertEquals(1, dispatcher.execute("exportitems " + dir, console));
    }

    @Test
    void exportsIntoTheGivenFolder() {
        // The greedy argument takes the rest of the line, so a path with a space survives: after
        // the word exportitems, the argument receives the whole path ending in "my export".
        Path out = dir.resolve("my export");
        dispatcher.execute("exportitems " + out, console);
        assertEquals(List.of("§a✓ Export completed! Files generated in: " + out.toAbsolutePath()), messages);
        assertTrue(Files.exists(out.resolve("items/zmod.txt")));
    }

    @Test
    void exportsIntoExportedItemsWithoutArgument() throws Exception {
        // Without an argument the export goes to exported_items under the working directory, which
        // the finally block removes.
        Path out = Path.of("./exported_items");
        try {
            assertEquals(1, dispatcher.execute("exportitems", console));
            assertEquals(List.of("§a✓ Export completed! Files generated in: " + out.toAbsolutePath()), messages);
            assertTrue(Files.exists(out.resolve("summary.txt")));
        } finally {
            try (Stream<Path> files = Files.walk(out)) {
                // Reverse order deletes files before their folders, since File.delete fails on a
                // folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    @Test
    void tellsThePlayerWhereTheExportIs() {
        ServerPlayer player = new ServerPlayer("tester") {
            @Override
            public void sendSystemMessage(Component message) {
                messages.add("to player: " + message.getString());
            }
        };
        dispatcher.execute("exportitems " + dir, new CommandSourceStack(player, 2, player::sendSystemMessage));
        assertEquals("to player: §7Exports have been created in folder: " + dir.toAbsolutePath(), messages.get(1));
        CommandSourceStack notOperator = new CommandSourceStack(player, 0, player::sendSystemMessage);
        // A level 0 source matches no node in the stub dispatcher, which throws instead of running
        // the export.
        assertThrows(IllegalArgumentException.class, () -> dispatcher.execute("exportitems " + dir, notOperator));
    }

    @Test
    void reportsAFailedExport() throws Exception {
        // A regular file stands where the export folder should be, and the command is expected to
        // return 0 and report an error.
        Path file = Files.writeString(dir.resolve("file"), "x");
        assertEquals(0, dispatcher.execute("exportitems " + file, console));
        assertTrue(messages.get(0).startsWith("§cError during export: "), messages.get(0));
    }

    @Test
    void exportsOnlyLoadedModsSortedInEveryFormat() throws Exception {
        ExporterUtil.exportAllItemsAndBlocks(dir);
        assertFalse(Files.exists(dir.resolve("items/ghost.txt")));
        assertFalse(Files.exists(dir.resolve("blocks/ghost.txt")));
        assertEquals(List.of("=== ITEMS from mod: zmod ===", "Total: 2", "", "Format: namespace:path (like F3+H mode)", "", "zmod:a", "zmod:b"),
                Files.readAllLines(dir.resolve("items/zmod.txt")));
        assertEquals(List.of("ITEMS COUNT PER MOD:", "  - minecraft: 1 items", "  - zmod: 2 items", "", "BLOCKS COUNT PER MOD:", "  - zmod: 1 blocks"),
                Files.readAllLines(dir.resolve("summary.txt")).subList(3, 9));
        assertEquals(List.of("Mod ID,Item ID", "minecraft,minecraft:stone", "zmod,zmod:a", "zmod,zmod:b"), Files.readAllLines(dir.resolve("items.csv")));
        assertEquals(List.of("Mod ID,Block ID", "zmod,zmod:ore"), Files.readAllLines(dir.resolve("blocks.csv")));
        String json = Files.readString(dir.resolve("export.json"));
        // Only the start and end are compared, because the timestamp value changes on each run.
        assertTrue(json.startsWith("{\n  \"items\": {\n    \"minecraft\": [\n      \"minecraft:stone\"\n    ],\n"
                + "    \"zmod\": [\n      \"zmod:a\",\n      \"zmod:b\"\n    ]\n  },\n"
                + "  \"blocks\": {\n    \"zmod\": [\n      \"zmod:ore\"\n    ]\n  },\n  \"timestamp\": ") && json.endsWith("}"), json);
    }
}
