/*
 * Holds ASCII markers from GIF, WebP and ISO base media headers as UTF-8 okio ByteString constants
 * that are built once at class load.
 */
package unnamed;

import okio.ByteString;

/**
 * Common image format signatures.
 */
public abstract class ImageSignatures {

    // GIF

    public static final ByteString gif87a = ByteString.encodeUtf8("GIF87a");
    /**
     * GIF headers begin with either gif87a or gif89a, so both are kept.
     */
    public static final ByteString gif89a = ByteString.encodeUtf8("GIF89a");

    // WebP

    public static final ByteString riff = ByteString.encodeUtf8("RIFF");
    /**
     * A WebP file is a RIFF container whose form type is WEBP, so riff and webp are checked
     * together.
     */
    public static final ByteString webp = ByteString.encodeUtf8("WEBP");

    /**
     * VP8X is the chunk name used by extended-format WebP.
     */
    public static final ByteString vp8x = ByteString.encodeUtf8("VP8X");

    // ISO base media file type box and HEIF brands

    public static final ByteString ftyp = ByteString.encodeUtf8("ftyp");

    public static final ByteString msf1 = ByteString.encodeUtf8("msf1");

    public static final ByteString hevc = ByteString.encodeUtf8("hevc");
    public static final ByteString hevx = ByteString.encodeUtf8("hevx");
}
