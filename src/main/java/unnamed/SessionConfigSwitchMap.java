package unnamed;

/**
 * SessionConfigMessage's switch map: the case of each generated method, by method number - 1. Method 2
 * (set memoized is-initialized) has no case.
 */
public final class SessionConfigSwitchMap {
    public static final int[] a = {6, 0, 3, 1, 2, 4, 5};
}
