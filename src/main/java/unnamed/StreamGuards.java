package unnamed;

/** Tells a GuardedInputStream's listeners of its reads and of its close. */
public final class StreamGuards {
    /** Told how many bytes each read gave, and of the close. */
    public interface Listener {
        void onRead(int count);

        void onClose();
    }

    public static void notifyRead(Iterable<?> listeners, int count) {
        for (Object listener : listeners) {
            if (listener != null) {
                ((Listener) listener).onRead(count);
            }
        }
    }

    public static void notifyClose(Object listener) {
        ((Listener) listener).onClose();
    }
}
