// Stand-in for CameraX's MutableOptionsBundle (camera-core): a Config whose options can be set.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutableOptionsBundle implements Config {
    /**
     * Options stay in insertion order; CameraX's bundle sorts them by id, so listOptions and from
     * give a different order.
     */
    private final Map<Option<?>, Object> options = new LinkedHashMap<>();

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /** A mutable copy of every option that [otherConfig] holds. */
    public static MutableOptionsBundle from(Config otherConfig) {
        MutableOptionsBundle bundle = new MutableOptionsBundle();
        for (Option<?> option : otherConfig.listOptions()) {
            bundle.options.put(option, otherConfig.retrieveOption(option));
        }
        return bundle;
    }

    public <ValueT> void insertOption(Option<ValueT> option, ValueT value) {
        options.put(option, value);
    }

    @Override
    public boolean containsOption(Option<?> id) {
        return options.containsKey(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOption(Option<ValueT> id) {
        if (!options.containsKey(id)) {
            throw new IllegalArgumentException("Option does not exist: " + id);
        }
        return (ValueT) options.get(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return options.containsKey(id) ? (ValueT) options.get(id) : valueIfMissing;
    }

    @Override
    public Set<Option<?>> listOptions() {
        // This stub returns a live, mutable key view; CameraX returns it unmodifiable.
        return options.keySet();
    }
}
