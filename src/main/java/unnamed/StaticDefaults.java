package unnamed;

/** Holder whose loading CallableTask(0) forces. */
public final class StaticDefaults {
    public static final DefaultValue VALUE = new DefaultValue();
}
