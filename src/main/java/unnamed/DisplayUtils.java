/*
 * Static helpers for three separate tasks. One builds a DensityScale from an Android Context. One
 * walks a RangeIndex from one integer to another and collects the value of each step taken. One
 * decides whether a VisibilityRule allows a move between two integers.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class DisplayUtils {

    /**
     * Font scale and density come from the context's resources. When FontScaleConverters has no
     * converter for that scale, a LinearFontScaleConverter for the same scale is used.
     */
    public static final DensityScale createDensityScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        float density = context.getResources().getDisplayMetrics().density;
        FontScaleConverter converter = FontScaleConverters.forScale(fontScale);
        return new DensityScale(density, fontScale, converter != null ? converter : new LinearFontScaleConverter(fontScale));
    }

    /**
     * Returns the shared empty list when start equals end. Otherwise it returns the values of each
     * step taken toward end, or null when end cannot be reached.
     */
    public static final List collectRange(RangeIndex index, int start, int end) {
        boolean isAsc = end > start;
        if (start == end) return EmptyListValue.INSTANCE;


        ArrayList result = new ArrayList();

        int previous = start;
        while (isAsc ? previous < end : previous > end) {
            LinkedHashMap levels = index.levels;
            Pair levelEntry;
            // Ascending walks keys from largest to smallest, and descending walks them from
            // smallest to largest, so each step takes the farthest key that does not pass end.
            if (isAsc) {
                TreeMap ascLevel = (TreeMap)levels.get(previous);
                if (ascLevel != null) {
                    levelEntry = TuplesKt.to(ascLevel, ascLevel.descendingKeySet());
                } else {
                    levelEntry = null;
                }
            } else {
                TreeMap descLevel = (TreeMap)levels.get(previous);
                if (descLevel != null) {
                    levelEntry = TuplesKt.to(descLevel, descLevel.keySet());
                } else {
                    levelEntry = null;
                }
            }

            // If the current point has no level, the whole walk fails with null rather than
            // returning a partial list.
            if (levelEntry == null) {
                return null;
            } else {
                Map levelMap = (Map)levelEntry.component1();
                Iterable keys = (Iterable)levelEntry.component2();
                Iterator keyIterator = keys.iterator();

                boolean found;
                while(true) {
                    if (!keyIterator.hasNext()) {
                        found = false;
                        break;
                    }

                    int key = ((Number)keyIterator.next()).intValue();
                    if (isAsc) {
                        int next = previous + 1;
                        // Example: start 1, end 4, level 1 = {2:a, 5:c}. Key 5 is past end and is
                        // skipped, key 2 is accepted, a is added, and the walk moves on from 2.
                        if ((next <= key && key <= end)) {
                            Object value = levelMap.get(key);
                            // A null value stored under the accepted key throws instead of being
                            // added.
                            if (value == null) {
                                throw new NullPointerException();
                            }

                            result.add(value);
                            found = true;
                            previous = key;
                            break;
                        }
                    } else if ((end <= key && key < previous)) {
                        Object value = levelMap.get(key);
                        if (value == null) {
                            throw new NullPointerException();
                        }

                        result.add(value);
                        found = true;
                        previous = key;
                        break;
                    }
                }

                // If no key in the level lies between the current point and end, end cannot be
                // reached and null is returned.
                if (!found) {
                    return null;
                }
            }
        }

        return result;
    }

    /**
     * A backward move (from greater than to) is refused when blockReverse is set. Otherwise the
     * rule must be enabled and from must not be in excluded, where a null set excludes nothing.
     * Example: from 3 to 1 with blockReverse set returns false.
     */
    public static final boolean isEnabledFor(VisibilityRule rule, int from, int to) {
        if (from > to && rule.blockReverse) {
            return false;
        } else {
            Set excluded = rule.excluded;
            return rule.enabled && (excluded == null || !excluded.contains(from));
        }
    }
}
