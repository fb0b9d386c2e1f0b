/*
 * Writes a snapshot of the item and block registries to disk, grouped by the namespace of each
 * registry key. exportAllItemsAndBlocks builds two TreeMaps from namespace to a sorted ID list,
 * keeping only namespaces that match a loaded mod ID. It then writes one text file per mod under
 * items/ and blocks/, plus a summary.txt, and passes the same two maps to exportJSON and
 * exportCSV. Because the maps are TreeMaps and each list is sorted, every output lists mods and
 * IDs in the same ascending string order. Files are written one after another, so a failure
 * partway leaves the earlier ones on disk.
 */
package fr.dorverel.exportmodid;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

public class ExporterUtil {

    /**
     * Existing files with the same names are replaced, because Files.write and writeString
     * truncate by default.
     */
    public static void exportAllItemsAndBlocks(Path outputDir) throws IOException {
        // Create export directory
        if (!Files.exists(outputDir)) {
            // createDirectories also creates any missing parents, so a path like a/b/c works when
            // only a exists.
            Files.createDirectories(outputDir);
        }

        // Get all loaded mod IDs
        Set<String> modIds = ModList.get().getMods().stream()
                .map(modInfo -> modInfo.getModId())
                .collect(Collectors.toSet());

        // Use Maps to organize by mod
        Map<String, List<String>> itemsByMod = new TreeMap<>();
        Map<String, List<String>> blocksByMod = new TreeMap<>();

        // For items - iterate over the registry keys
        for (ResourceLocation itemId : BuiltInRegistries.ITEM.keySet()) {
            String modId = itemId.getNamespace();
            // An ID such as examplemod:copper_ingot yields the namespace examplemod. It is kept
            // only if a loaded mod reports exactly that ID; otherwise it is dropped from every
            // output.
            if (modIds.contains(modId)) {
                String fullItemName = itemId.toString();
                // A list is only created on the first match, so a mod with no items gets no file,
                // no summary line and no JSON or CSV entry.
                itemsByMod.computeIfAbsent(modId, k -> new ArrayList<>())
                        .add(fullItemName);
            }
        }

        // For blocks - iterate over the registry keys
        for (ResourceLocation blockId : BuiltInRegistries.BLOCK.keySet()) {
            String modId = blockId.getNamespace();
            if (modIds.contains(modId)) {
                String fullBlockName = blockId.toString();
                blocksByMod.computeIfAbsent(modId, k -> new ArrayList<>())
                        .add(fullBlockName);
            }
        }

        // Sort lists alphabetically
        for (List<String> list : itemsByMod.values()) {
            // Every entry in a list shares the same namespace prefix, so this sort effectively
            // orders entries by path.
            Collections.sort(list);
        }
        for (List<String> list : blocksByMod.values()) {
            Collections.sort(list);
        }

        // Generate files per mod
        Path itemsDir = outputDir.resolve("items");
        // Created even when no items matched, so items/ can end up empty.
        Files.createDirectories(itemsDir);

        // Export items by mod
        for (Map.Entry<String, List<String>> entry : itemsByMod.entrySet()) {
            String modId = entry.getKey();
            List<String> items = entry.getValue();

            Path modFile = itemsDir.resolve(modId + ".txt");
            List<String> lines = new ArrayList<>();
            lines.add("=== ITEMS from mod: " + modId + " ===");
            // The IDs start after five header lines, so a mod with 3 items produces an 8-line
            // file.
            lines.add("Total: " + items.size());
            lines.add("");
            lines.add("Format: namespace:path (like F3+H mode)");
            lines.add("");
            lines.addAll(items);

            // Writes UTF-8 text with each line followed by the platform line separator.
            Files.write(modFile, lines);
        }

        // Export blocks by mod
        Path blocksDir = outputDir.resolve("blocks");
        Files.createDirectories(blocksDir);

        for (Map.Entry<String, List<String>> entry : blocksByMod.entrySet()) {
            String modId = entry.getKey();
            List<String> blocks = entry.getValue();

            Path modFile = blocksDir.resolve(modId + ".txt");
            List<String> lines = new ArrayList<>();
            lines.add("=== BLOCKS from mod: " + modId + " ===");
            lines.add("Total: " + blocks.size());
            lines.add("");
            lines.add("Format: namespace:path (like F3+H mode)");
            lines.add("");
            lines.addAll(blocks);

            Files.write(modFile, lines);
        }

        // Generate summary file
        Path summaryFile = outputDir.resolve("summary.txt");
        List<String> summary = new ArrayList<>();
        summary.add("=== EXPORT SUMMARY ===");
        // Date.toString prints local time in the JVM's default zone; the JSON stores epoch
        // milliseconds instead.
        summary.add("Date: " + new Date());
        summary.add("");
        summary.add("ITEMS COUNT PER MOD:");
        for (Map.Entry<String, List<String>> entry : itemsByMod.entrySet()) {
            summary.add("  - " + entry.getKey() + ": " + entry.getValue().size() + " items");
        }
        summary.add("");
        summary.add("BLOCKS COUNT PER MOD:");
        for (Map.Entry<String, List<String>> entry : blocksByMod.entrySet()) {
            summary.add("  - " + entry.getKey() + ": " + entry.getValue().size() + " blocks");
        }

        Files.write(summaryFile, summary);

        // Generate JSON format
        exportJSON(outputDir, itemsByMod, blocksByMod);

        // Generate CSV format
        exportCSV(outputDir, itemsByMod, blocksByMod);
    }

    /**
     * Builds the JSON by hand. The items and blocks objects each map a mod ID to its array of IDs,
     * followed by a numeric timestamp. Both closing braces carry a comma because timestamp always
     * comes last.
     */
    private static void exportJSON(Path outputDir, Map<String, List<String>> itemsByMod,
                                   Map<String, List<String>> blocksByMod) throws IOException {
        // Simple JSON generation without external library
        StringBuilder json = new StringBuilder();
        json.append("{\n");
        json.append("  \"items\": {\n");
        // Indent 4 places mod keys one level inside the two-space "items" key; their values land
        // at six spaces.
        appendMapToJson(json, itemsByMod, 4);
        json.append("  },\n");
        json.append("  \"blocks\": {\n");
        appendMapToJson(json, blocksByMod, 4);
        json.append("  },\n");
        json.append("  \"timestamp\": ").append(System.currentTimeMillis()).append("\n");
        json.append("}");

        // writeString encodes as UTF-8 and writes the document without a trailing newline.
        Files.writeString(outputDir.resolve("export.json"), json.toString());
    }

    /**
     * Writes one row per ID, with the namespace repeated in the first column, e.g.
     * examplemod,examplemod:copper_ingot. Row order follows the TreeMap and the sorted lists.
     */
    private static void exportCSV(Path outputDir, Map<String, List<String>> itemsByMod,
                                  Map<String, List<String>> blocksByMod) throws IOException {
        // Items CSV
        Path itemsCSV = outputDir.resolve("items.csv");
        List<String> itemsLines = new ArrayList<>();
        itemsLines.add("Mod ID,Item ID");
        for (Map.Entry<String, List<String>> entry : itemsByMod.entrySet()) {
            for (String item : entry.getValue()) {
                itemsLines.add(entry.getKey() + "," + item);
            }
        }
        Files.write(itemsCSV, itemsLines);

        // Blocks CSV
        Path blocksCSV = outputDir.resolve("blocks.csv");
        List<String> blocksLines = new ArrayList<>();
        blocksLines.add("Mod ID,Block ID");
        for (Map.Entry<String, List<String>> entry : blocksByMod.entrySet()) {
            for (String block : entry.getValue()) {
                blocksLines.add(entry.getKey() + "," + block);
            }
        }
        Files.write(blocksCSV, blocksLines);
    }

    /**
     * Emits each entry as "key": [ ... ] with the key at indent spaces and values at indent+2.
     * Commas go only between elements, which keeps the output valid JSON. An empty map appends
     * nothing, leaving an empty but still valid object.
     */
    private static void appendMapToJson(StringBuilder json, Map<String, List<String>> map, int indent) {
        String indentStr = " ".repeat(indent);
        String innerIndent = " ".repeat(indent + 2);

        Iterator<Map.Entry<String, List<String>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = iterator.next();
            json.append(indentStr).append("\"").append(entry.getKey()).append("\": [\n");

            List<String> values = entry.getValue();
            for (int i = 0; i < values.size(); i++) {
                json.append(innerIndent).append("\"").append(values.get(i)).append("\"");
                // For the values [a, b, c], a comma follows index 0 and 1 (i < 2) but not index 2.
                if (i < values.size() - 1) json.append(",");
                json.append("\n");
            }

            json.append(indentStr).append("]");
            // hasNext is called after next, so it reports whether another entry follows. The last
            // mod's array therefore gets no comma.
            if (iterator.hasNext()) json.append(",");
            json.append("\n");
        }
    }
}
