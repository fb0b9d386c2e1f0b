// Stand-in for the game's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;

public class BuiltInRegistries {
    public static final Registry ITEM = new Registry();
    public static final Registry BLOCK = new Registry();
}
