package unnamed;

import java.nio.ByteBuffer;

/** Reads the table directory of an OpenType/TrueType font (big-endian, 12-byte header). */
public final class BufferParser {
    /** sfnt versions: TrueType outlines, 'OTTO' (CFF outlines) and Apple's 'true'. */
    public static final int[] SIGNATURES = {0x00010000, 0x4F54544F, 0x74727565};

    /**
     * The tags of the font's tables, or null when the header isn't a font's. A table directory cut
     * short throws IndexOutOfBoundsException.
     */
    public static int[] parse(ByteBuffer header) {
        int version = header.getInt(0);
        boolean known = false;
        for (int signature : SIGNATURES) {
            known |= signature == version;
        }
        int numTables = header.getShort(4) & 0xFFFF;
        if (!known || numTables == 0) {
            return null;
        }
        int[] tags = new int[numTables];
        for (int i = 0; i < numTables; i++) {
            tags[i] = header.getInt(12 + 16 * i);
        }
        return tags;
    }
}
