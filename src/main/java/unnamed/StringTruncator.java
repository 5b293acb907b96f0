package unnamed;

import kotlin.text.StringsKt;

/** Shortens strings. */
public final class StringTruncator {
    // The text without its first n characters.
    public static String drop(int n, String text) {
        return StringsKt.drop(text, n);
    }
}
