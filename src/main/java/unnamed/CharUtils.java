/*
 * Delegates whitespace checks to the Kotlin standard library's Char.isWhitespace.
 */
package unnamed;

import kotlin.text.CharsKt;

/** Character helpers. */
public final class CharUtils {
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }
}
