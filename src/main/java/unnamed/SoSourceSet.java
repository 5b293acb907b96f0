package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Fills one output format's table: each video MIME type gets the audio MIME types it pairs with. */
public final class SoSourceSet {
    public final int format;
    public final Map table;
    public final int flags;

    public SoSourceSet(int format, Map table, int flags) {
        this.format = format;
        this.table = table;
        this.flags = flags;
    }

    public void register(Collection videoMimes, List audioMimes) {
        for (Object video : videoMimes) {
            table.put(video, audioMimes);
        }
    }
}
