/*
 * Holds one shared StringOptions set built from three fixed short keys.
 */
package unnamed;

public abstract class NameKeys {
    public static final StringOptions keys = StringOptions.of("nm", "hd", "it");
}
