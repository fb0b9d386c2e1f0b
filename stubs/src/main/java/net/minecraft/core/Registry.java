// Stand-in for the game's registries: the ids that the host registered.
package net.minecraft.core;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry extends LinkedHashSet<ResourceLocation> {

    public Set<ResourceLocation> keySet() {
        return this;
    }
}
