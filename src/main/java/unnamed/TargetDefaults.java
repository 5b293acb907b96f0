package unnamed;

/** Defaults of a target state. */
public final class TargetDefaults {
    public static final DefaultsHolder DEFAULTS = new DefaultsHolder();
}
