package unnamed;

/** A set of default values. */
public class DefaultsHolder {
}
