package unnamed;

public interface PendingCallback {
  /**
   * The value arrives together with the source that produced it.
   */
  void call(
      CallbackSource source, Object value);
}
