// Stand-in for the command library's string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/**
 * Holds no kind: the stub dispatcher treats every argument as greedy.
 */
public class StringArgumentType {

    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
