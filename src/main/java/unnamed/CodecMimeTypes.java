/*
 * Holds the MIME type strings of the recorder's outputs. It also builds the Dolby Vision support
 * table, where format index 0 maps to a table that SoSourceSet fills with the Dolby Vision video
 * type and the MP4 audio types.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Lazy;

/** Video and audio MIME types of the recorder's MP4 (format 0) and WebM (format 1) outputs. */
public final class CodecMimeTypes {
    public static final String MP4_VIDEO_MIME = "video/hevc";
    public static final String MP4_SDR_VIDEO_MIME = "video/x-vnd.on2.vp9";
    public static final String MP4_HDR_VIDEO_MIME = "video/av01";
    public static final String MP4_EXTRA_HDR_VIDEO_MIME = "video/dolby-vision";
    public static final String WEBM_VIDEO_MIME = "video/x-vnd.on2.vp9";
    public static final String WEBM_AUDIO_MIME = "audio/opus";
    /**
     * Both audio lists come from ModuleConfigSupplier and are computed when getValue is first
     * called.
     */
    public static final Lazy mp4AudioMimes = LazyUtils.lazy(new ModuleConfigSupplier(20));
    public static final Lazy webmAudioMimes = LazyUtils.lazy(new ModuleConfigSupplier(21));

    /** Dolby Vision goes to MP4 with HEVC only. */
    public static CodecSupport dolbyVisionSupport() {
        LinkedHashMap mp4 = new LinkedHashMap();
        // Reading mp4AudioMimes here forces that list to be computed. The video type goes in as a
        // one-element list.
        new SoSourceSet(0, mp4, 6).register(ArrayHelper.singleton(MP4_EXTRA_HDR_VIDEO_MIME), (java.util.List) mp4AudioMimes.getValue());
        LinkedHashMap table = new LinkedHashMap();
        // Only format 0 gets an entry, so the result has no WebM entry.
        table.put(0, mp4);
        return new CodecSupport(table);
    }
}
