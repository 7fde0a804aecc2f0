// Stand-in for Minecraft's Identifier (intermediary class_2960): a namespace and a path, "ns:path".
package net.minecraft;

public record class_2960(String namespace, String path) {
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** "ns:path" or "path" (namespace minecraft); null when a part holds a character it may not. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        // ":path" keeps an empty namespace here; Minecraft reads it as minecraft.
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
            return null;
        }
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
