package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

/** The lines of a text, split at CRLF, LF or CR. */
public final class LineSequence implements Sequence {
    public final String text;

    public LineSequence(String text, int kind) {
        this.text = text;
    }

    @Override
    public Iterator iterator() {
        return StringsKt.lineSequence(this.text).iterator();
    }
}
