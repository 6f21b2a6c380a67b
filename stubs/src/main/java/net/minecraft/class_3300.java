package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for Minecraft's ResourceManager. {@link #classPath()} reads assets/&lt;namespace&gt;/&lt;path&gt;
 * from the class path, where every mod's resources are.
 */
public interface class_3300 extends class_5912 {
    static class_3300 classPath() {
        return id -> Optional.ofNullable(ClassLoader.getSystemResource("assets/" + id.method_12836() + "/" + id.method_12832()))
            .map(class_3298::new);
    }
}
