package unnamed;

/** The source that produced a value (see PendingCallback). */
public interface CallbackSource {
}
