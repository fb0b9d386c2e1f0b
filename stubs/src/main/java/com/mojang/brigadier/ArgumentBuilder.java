// Stand-in for the command library's literal and argument node builders.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * One concrete class stands for both literal and argument nodes here, where Brigadier splits them
 * into separate builder classes.
 */
public class ArgumentBuilder<S> {
    final String name;
    // null for a literal word
    final StringArgumentType type;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    ToIntFunction<CommandContext<S>> command;
    Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }
}
