// Stand-in for the game's namespaced ids.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    public static ResourceLocation parse(String id) {
        String[] parts = id.split(":", 2);
        // Input without a colon throws here, while the game defaults the namespace to minecraft.
        return new ResourceLocation(parts[0], parts[1]);
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
