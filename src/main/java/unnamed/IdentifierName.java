/*
 * Wraps a simple name in a value object: instances compare equal and hash by the name's string,
 * and toString gives the bare name.
 */
package unnamed;

/** A simple name (class, member or type parameter). */
public final class IdentifierName {
    public final String identifier;

    private IdentifierName(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Each call allocates a new instance, so compare with equals, not ==.
     */
    public static IdentifierName identifier(String name) {
        return new IdentifierName(name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IdentifierName && ((IdentifierName) other).identifier.equals(this.identifier);
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode();
    }

    @Override
    public String toString() {
        return this.identifier;
    }
}
