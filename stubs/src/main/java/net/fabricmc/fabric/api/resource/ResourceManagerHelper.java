package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_3264;

/** Stand-in for Fabric API's ResourceManagerHelper: the reload listeners of one resource type. */
public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, key -> new ResourceManagerHelper());
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        // Unlike Fabric API, a second listener with the same id is kept.
        listeners.add(listener);
    }

    /** The host's part: the listeners a reload runs, in registration order. */
    public List<IdentifiableResourceReloadListener> listeners() {
        return listeners;
    }
}
