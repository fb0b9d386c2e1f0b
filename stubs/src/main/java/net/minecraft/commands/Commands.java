// Stand-in for the game's command node helpers.
package net.minecraft.commands;

import com.mojang.brigadier.ArgumentBuilder;
import com.mojang.brigadier.arguments.StringArgumentType;

public class Commands {

    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        // Unlike the game, which returns a literal node builder, this stub returns a plain builder
        // with a null argument type.
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, StringArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
