package unnamed;

/** Array copy with Kotlin's default arguments: mask bits 2, 4 and 8 mark destOffset, start and end as left out. */
public final class ArrayCopies {
    private ArrayCopies() {}

    public static void copyInto(int destOffset, int startIndex, int mask, Object[] src, Object[] dest) {
        int offset = (mask & 2) != 0 ? 0 : destOffset;
        int start = (mask & 4) != 0 ? 0 : startIndex;
        System.arraycopy(src, start, dest, offset, src.length - start);
    }
}
