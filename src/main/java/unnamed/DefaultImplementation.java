/*
 * Concrete subclass of fg8 that declares no members of its own.
 */
package unnamed;

public final class DefaultImplementation extends fg8 {
}
