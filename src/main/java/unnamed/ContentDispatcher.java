package unnamed;

/** Dispatcher of a ContentRequest; DispatcherDefaults.DEFAULT is the one used. */
public final class ContentDispatcher {
}
