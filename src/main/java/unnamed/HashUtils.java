package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Hashing helpers. */
public final class HashUtils {
    /** SHA-1 digest for image class names; used from the one snapshot thread. */
    public static final Lazy<MessageDigest> messageDigest = LazyKt.lazy(() -> {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    });

    /** One step of a data class's hashCode: (hash + the value's hash) * multiplier. */
    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The ordinal of a priority that is kept as ordinal + 1. */
    public static int reversePriority(int priority) {
        return priority - 1;
    }

    private HashUtils() {
    }
}
