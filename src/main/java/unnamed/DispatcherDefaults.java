/*
 * Holds the one shared default ContentDispatcher, made when the class loads.
 */
package unnamed;

/** The default ContentDispatcher. */
public final class DispatcherDefaults {
    public static final ContentDispatcher DEFAULT = new ContentDispatcher();
}
