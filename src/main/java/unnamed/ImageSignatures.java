package unnamed;

/**
 * Common image format signatures.
 */
public abstract class ImageSignatures {

    // GIF

    public static final SignatureBytes gif87a = SignatureBytes.of("GIF87a");
    public static final SignatureBytes gif89a = SignatureBytes.of("GIF89a");

    // WebP

    public static final SignatureBytes riff = SignatureBytes.of("RIFF");
    /**
     * In a WebP file this tag follows RIFF and a four-byte size field, at offset 8.
     */
    public static final SignatureBytes webp = SignatureBytes.of("WEBP");

    /**
     * Chunk header of the extended WebP format.
     */
    public static final SignatureBytes vp8x = SignatureBytes.of("VP8X");

    // ISO base media file type box and HEIF brands

    public static final SignatureBytes ftyp = SignatureBytes.of("ftyp");

    public static final SignatureBytes msf1 = SignatureBytes.of("msf1");

    public static final SignatureBytes hevc = SignatureBytes.of("hevc");
    public static final SignatureBytes hevx = SignatureBytes.of("hevx");
}
