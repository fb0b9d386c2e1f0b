// Stand-in for the loader's list of loaded mods, filled by the host.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public List<ModContainer> getMods() {
        return mods;
    }
}
