package unnamed;

import expo.modules.sharing.ShareType;

/** The kind of a shared item from its MIME type. */
public final class ShareTypes {
    public static ShareType fromMimeType(String mimeType) {
        if (mimeType.startsWith("text/")) return ShareType.Text;
        if (mimeType.startsWith("image/")) return ShareType.Image;
        if (mimeType.startsWith("video/")) return ShareType.Video;
        if (mimeType.startsWith("audio/")) return ShareType.Audio;
        return ShareType.File;
    }
}
