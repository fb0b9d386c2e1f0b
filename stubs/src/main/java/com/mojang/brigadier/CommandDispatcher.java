// Stand-in for the command library's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        String rest = input;
        while (node != null && !rest.isEmpty()) {
            String[] words = rest.split(" ", 2);
            node = node.children.stream().filter(child -> child.requirement.test(source)
                    && (child.type != null || child.name.equals(words[0])))
                    .findFirst().orElse(null);
            if (node != null && node.type != null) {
                // a greedy string takes the rest of the line
                arguments.put(node.name, rest);
                rest = "";
            } else {
                rest = words.length > 1 ? words[1] : "";
            }
        }
        if (node == null || node.command == null) {
            // Brigadier throws its checked CommandSyntaxException for unknown input; this stub
            // throws IllegalArgumentException instead.
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
