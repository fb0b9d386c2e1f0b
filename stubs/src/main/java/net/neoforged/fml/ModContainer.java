// Stand-in for the loader's handle on one loaded mod.
package net.neoforged.fml;

public record ModContainer(String modId) {

    public String getModId() {
        return modId;
    }
}
