/*
 * Holds the default access level, public, as one shared constant.
 */
package unnamed;

/** Visibility defaults. */
public final class VisibilityValues {
    public static final AccessLevel DEFAULT_VISIBILITY = AccessLevel.PUBLIC;
}
