package net.minecraft;

/** Stand-in for Minecraft's Identifier: a namespace and a path, "minecraft" when none is given. */
public class class_2960 {
    private final String namespace;
    private final String path;

    public class_2960(String id) {
        int colon = id.indexOf(':');
        // With a leading colon, as in ":x", the namespace is empty here; the game's Identifier
        // uses minecraft.
        this.namespace = colon >= 0 ? id.substring(0, colon) : "minecraft";
        this.path = colon >= 0 ? id.substring(colon + 1) : id;
        if (!this.path.matches("[a-z0-9/._-]*") || !this.namespace.matches("[a-z0-9._-]*")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + id);
        }
    }

    public class_2960(String namespace, String path) {
        this(namespace + ":" + path);
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
