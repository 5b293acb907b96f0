package unnamed;

/** Shared byte arrays. */
public final class ByteArrayConstants {
    public static final byte[] EMPTY = new byte[0];
}
