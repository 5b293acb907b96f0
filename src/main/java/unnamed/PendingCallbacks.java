package unnamed;

/** The callbacks of requests still running; a second request for a key waits on the first. */
public final class PendingCallbacks {
    public static final Object LOCK = new Object();
    public static final KeyedCallbackMap BY_KEY = new KeyedCallbackMap();

    private PendingCallbacks() {
    }
}
