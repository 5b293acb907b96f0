package unnamed;

/** The value StaticDefaults holds. */
public final class DefaultValue {
}
