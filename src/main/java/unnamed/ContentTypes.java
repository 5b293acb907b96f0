/*
 * Maps a MIME type to a ContentType by case-sensitive prefix, falling back to File.
 */
package unnamed;

import expo.modules.sharing.ContentType;

/** The kind of resolved content from its MIME type. */
public final class ContentTypes {
    public static ContentType fromMimeType(String mimeType) {
        // This check must come before the general text/ test, which text/html also matches; for
        // example, text/html;charset=utf-8 gives Website.
        if (mimeType.startsWith("text/html")) return ContentType.Website;
        if (mimeType.startsWith("text/")) return ContentType.Text;
        if (mimeType.startsWith("image/")) return ContentType.Image;
        if (mimeType.startsWith("video/")) return ContentType.Video;
        if (mimeType.startsWith("audio/")) return ContentType.Audio;
        return ContentType.File;
    }
}
