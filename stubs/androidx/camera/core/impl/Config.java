// Stand-in for CameraX's Config (camera-core): a set of options, each read by its Option key.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    boolean containsOption(Option<?> id);

    /** Throws IllegalArgumentException when the option is not set, as CameraX does. */
    <ValueT> ValueT retrieveOption(Option<ValueT> id);

    <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing);

    Set<Option<?>> listOptions();

    /** An option key; two keys with the same id are the same option. */
    final class Option<T> {
        private final String id;
        private final Class<?> valueClass;

        private Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id, valueClass);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Option && id.equals(((Option<?>) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Option(" + id + ", " + valueClass.getSimpleName() + ")";
        }
    }
}
