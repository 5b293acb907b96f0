package unnamed;

/** A set of default values. */
public class DefaultsHolder {
    public static final DefaultsEntry DEFAULT = new DefaultsEntry();
}
