package unnamed;

/** Defaults of an initial state. */
public final class InitialDefaults {
    public static final DefaultsHolder DEFAULTS = new DefaultsHolder();
}
