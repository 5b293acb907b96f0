package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Puts an indent before a line. */
public final class PrefixMapper implements Function1 {
    public final String indent;

    public PrefixMapper(String indent, int kind) {
        this.indent = indent;
    }

    // A blank line shorter than the indent becomes the indent; other blank lines stay as they are.
    @Override
    public Object invoke(Object line) {
        String text = (String) line;
        if (StringsKt.isBlank(text)) {
            return text.length() < this.indent.length() ? this.indent : text;
        }
        return this.indent + text;
    }
}
