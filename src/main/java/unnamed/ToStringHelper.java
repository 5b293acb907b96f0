/*
 * Builds toString text in one StringBuilder: the constructor writes the simple class name and a
 * brace, add appends pairs, and toString closes it.
 */
package unnamed;

/** Builds "Name{key=value, ...}" for toString. */
public final class ToStringHelper {
    private final StringBuilder text;
    /**
     * Puts ", " only between pairs, so add(1, "a") followed by toString gives Name{a=1}.
     */
    private boolean first = true;

    public ToStringHelper(Object owner) {
        text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public ToStringHelper add(Object value, String name) {
        if (!first) {
            text.append(", ");
        }
        first = false;
        text.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return text + "}";
    }
}
