/*
 * Static wrappers over Kotlin's sequence functions that fill in Kotlin's default arguments for
 * Java callers.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Sequence helpers. */
public final class SequenceUtils {
    public static Sequence map(Sequence sequence, Function1 transform) {
        return SequencesKt.map(sequence, transform);
    }

    public static String joinToString(Sequence sequence, String separator) {
        // A limit of −1 means no truncation, so "..." never appears; prefix and postfix are empty,
        // and elements use their toString.
        return SequencesKt.joinToString(sequence, separator, "", "", -1, "...", null);
    }
}
