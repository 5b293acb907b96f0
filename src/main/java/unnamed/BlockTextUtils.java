/*
 * Measures how long a block's text is and moves a break index back so that it does not fall inside
 * a markup tag, an entity or a surrogate pair.
 */
package unnamed;

import io.intercom.android.sdk.blocks.lib.models.Block;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class BlockTextUtils {
    /**
     * Uses the text's length when the text is non-empty. Otherwise it sums the item lengths,
     * counting each item as at least 1, so items "ab" and "" give 2 + 1 = 3. No text together with
     * null or empty items gives 1, so the result is never 0.
     */
    public static final int textLength(Block block) {
        String text = block.getText();
        if (text != null && text.length() != 0) {
            return text.length();
        }
        List lines = block.getItems();
        if (lines == null) {
            return 1;
        }
        if (!lines.isEmpty()) {
            Iterator it = lines.iterator();
            int length = 0;
            while (it.hasNext()) {
                length += Math.max(1, ((String) it.next()).length());
            }
            return length;
        }
        return 1;
    }

    // Moves the index back so that it does not split a tag, an entity or a surrogate pair.
    public static final int safeBreakIndex(int i, String str) {
        int index = RangeUtils.clamp(i, 0, str.length());
        // If a '<' before the index has its '>' missing or at or after the index, the index is
        // inside a tag. For example, "ab<b>c" with index 4 finds '<' at 2 and '>' at 4, so the
        // index becomes 2.
        int tagStart = StringsKt.lastIndexOf(str, '<', index - 1, false);
        if (tagStart >= 0) {
            int tagEnd = StringsKt.indexOf(str, '>', tagStart, false);
            if (tagEnd == -1 || tagEnd >= index) {
                index = tagStart;
            }
        }
        int entityStart = StringsKt.lastIndexOf(str, '&', index - 1, false);
        // Only an '&' at most 10 characters back counts as an entity start; one further back is
        // treated as plain text.
        if (entityStart >= 0 && index - entityStart <= 10) {
            int entityEnd = StringsKt.indexOf(str, ';', entityStart, false);
            if (entityEnd == -1 || entityEnd >= index) {
                index = entityStart;
            }
        }
        // A high surrogate just before the index and a low surrogate at it would split a pair, so
        // the index steps back one. Index 0 and the end of the string are returned as they are.
        return (1 > index || index >= str.length() || !Character.isHighSurrogate(str.charAt(index - 1)) || !Character.isLowSurrogate(str.charAt(index))) ? index : index - 1;
    }
}
