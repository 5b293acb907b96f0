package unnamed;

import java.util.HashMap;

/** A locale matcher's result: the matched locale and the Unicode extensions of the one requested. */
public final class LocaleMatch {
    public final int kind;
    public LocaleObject locale;
    public HashMap<String, String> extensions = new HashMap<>();

    public LocaleMatch(int kind) {
        this.kind = kind;
    }
}
