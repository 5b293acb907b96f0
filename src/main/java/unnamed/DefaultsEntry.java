package unnamed;

/** The shared default values of DefaultsHolder. */
public final class DefaultsEntry {
}
