/*
 * Indentation helpers for multi-line strings. trimIndentLines removes the smallest
 * leading-whitespace width found among non-blank lines. trimMarginPrefix strips leading whitespace
 * up to and including a '|' margin on the lines that have one. Both split the text with
 * StringsKt.lines, drop a blank first or last line, and join what remains with newlines into a
 * builder sized to the input length. normalizeIndent instead maps each line through a PrefixMapper
 * built with four spaces and joins the results with newlines.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class MarginTrimmer extends StringTransformBase {
    public MarginTrimmer() {
        super(0);
    }

    public static String normalizeIndent(String text) {
        return SequenceUtils.joinToString(SequenceUtils.map(new LineSequence(text, 6), new PrefixMapper("    ", 18)), "\n");
    }

    /**
     * Counts leading whitespace on every line that is not blank. A line made only of
     * whitespace counts as its full length. The smallest (minOrNull), or 0 when that is
     * null, is then dropped from the start of each line.
     */
    public static String trimIndentLines(String text) {
        // N keeps every line for the output; only non-blank lines go into arrayList to measure the
        // indent.
        List N = StringsKt.lines(text);
        ArrayList arrayList = new ArrayList();
        for (Object obj : N) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String str = (String) it.next();
            int i = 0;
            // Scans for the index of the first non-whitespace char; a result of -1 is turned into
            // the full line length.
            while (true) {
                if (i >= str.length()) {
                    i = -1;
                    break;
                }
                if (!CharUtils.isWhitespace(str.charAt(i))) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                i = str.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        // Example: non-blank lines "  a" and "    b" measure 2 and 4, so intValue is 2. With no
        // non-blank lines the list is empty, minOrNull gives null and intValue is 0.
        Integer num = (Integer) CollectionsKt.minOrNull((Iterable<Integer>) arrayList2);
        int intValue = num != null ? num.intValue() : 0;
        int length = text.length();
        N.size();
        // Index of the last line, used to spot the trailing line; with a single line it is 0, so
        // that line counts as both first and last.
        int size = N.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        int i2 = 0;
        for (Object obj2 : N) {
            int i3 = i2 + 1;
            // The counter goes negative only after int overflow.
            if (i2 < 0) {
                ListFactory.throwIndexOverflow();
                throw null;
            }
            String str2 = (String) obj2;
            // Only the first and last lines are removed, and only when they are blank.
            // Inner lines are always kept.
            String x = (((i2 == 0) || (i2 == size)) && StringsKt.isBlank(str2)) ? null : StringTruncator.drop(intValue, str2);
            if (x != null) {
                arrayList3.add(x);
            }
            i2 = i3;
        }
        StringBuilder sb = new StringBuilder(length);
        // Kotlin joinTo with a newline separator, empty prefix and postfix, and limit -1, so no
        // element is cut and the "..." marker is never appended.
        CollectionsKt.joinTo(arrayList3, sb, "\n", "", "", -1, "...", null);
        return sb.toString();
    }

    public static String trimMarginPrefix(String text) {
        if (!StringsKt.isBlank("|")) {
            List N = StringsKt.lines(text);
            int length = text.length();
            N.size();
            int size = N.size() - 1;
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (Object obj : N) {
                int i2 = i + 1;
                if (i < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                String str = (String) obj;
                // The first and last lines are dropped when they are blank.
                if ((i != 0 && i != size) || !StringsKt.isBlank(str)) {
                    // Only inner lines and non-blank edge lines reach this scan.
                    int length2 = str.length();
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length2) {
                            i3 = -1;
                            break;
                        }
                        if (!CharUtils.isWhitespace(str.charAt(i3))) {
                            break;
                        }
                        i3++;
                    }
                    String str2;
                    // A line keeps its text unchanged when it is all whitespace or its first
                    // non-whitespace char is not '|'. Example: "   |  x" becomes "  x", while "
                    // y" stays "  y".
                    if (i3 == -1 || !StringsKt.startsWith(str, "|", i3, false)) {
                        str2 = null;
                    } else {
                        str2 = str.substring("|".length() + i3);
                    }
                    if (str2 != null) {
                        str = str2;
                    }
                } else {
                    str = null;
                }
                if (str != null) {
                    arrayList.add(str);
                }
                i = i2;
            }
            StringBuilder sb = new StringBuilder(length);
            CollectionsKt.joinTo(arrayList, sb, "\n", "", "", -1, "...", null);
            return sb.toString();
        }
        ArgumentChecks.fail("marginPrefix must be non-blank string.");
        return null;
    }

    /**
     * The int argument is ignored; both constructors pass 0 to the base.
     */
    public MarginTrimmer(int i) {
        super(0);
    }
}
