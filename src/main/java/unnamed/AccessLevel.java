/*
 * Enumerates four access levels; ordinals follow declaration order, PUBLIC first.
 */
package unnamed;

public enum AccessLevel {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    AccessLevel() {
    }
}
