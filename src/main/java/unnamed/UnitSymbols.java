/*
 * Shared option set, built once at class load from three fixed strings.
 */
package unnamed;

public abstract class UnitSymbols {
    public static final StringOptions symbols = StringOptions.of("nm", "mm", "hd");
}
