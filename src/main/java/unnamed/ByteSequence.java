/*
 * Wraps a byte array that no caller can reach: copyFrom and toByteArray each clone it, and
 * equality and hashing compare contents.
 */
package unnamed;

import java.util.Arrays;

/** Immutable bytes: the value of a bytes field (protobuf's ByteString). */
public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);
    private final byte[] bytes;

    /**
     * Keeps the array without copying it, so only fresh arrays may be passed here, as copyFrom and
     * EMPTY do.
     */
    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSequence copyFrom(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSequence && Arrays.equals(bytes, ((ByteSequence) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
