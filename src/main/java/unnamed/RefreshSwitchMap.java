/*
 * Builds, once at class load, a table sized to FetchKind's constant count, with 1 in slot 0 and 0
 * in every other slot; a NoSuchFieldError leaves slot 0 at 0.
 */
package unnamed;

public abstract class RefreshSwitchMap {
    // Switch targets indexed by FetchKind ordinal
    public static final int[] fetchKindMap;

    static {
        int[] map = new int[FetchKind.values().length];
        try {
            FetchKind kind = FetchKind.REFRESH;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        fetchKindMap = map;
    }
}
