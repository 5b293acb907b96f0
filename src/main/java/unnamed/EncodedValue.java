package unnamed;

/** A CBOR data item: items order by their major type first, then by their own rule. */
public abstract class EncodedValue implements Comparable {
    /** The major type of an initial byte: its top three bits. */
    public static int majorType(byte initialByte) {
        return (initialByte >> 5) & 7;
    }

    public abstract int getTag();
}
