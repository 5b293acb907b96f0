package unnamed;

import java.util.Map;

/** Supported codecs of one dynamic range: output format index to video MIME type to audio MIME types. */
public final class CodecSupport {
    public final Map table;

    public CodecSupport(Map table) {
        this.table = table;
    }
}
