/*
 * A single Function1 whose kind, fixed at construction, selects one of many unrelated one-argument
 * behaviours. Each case casts the argument to the type it expects, so passing the wrong type
 * throws ClassCastException. Many kinds are no-ops that return Unit, and any kind without a case
 * also returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.BackwardsCompatNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import expo.modules.kotlin.views.ExpoComposeView;
import expo.modules.ui.SlotView;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class LambdaDispatcher
        implements Function1 {
    /**
     * Picks the switch branch in invoke; it never changes after construction.
     */
    public final int kind;

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                Object[] args = new Object[1];
                Byte value = (Byte)object;
                args[0] = value;
                // Formats the byte as two lowercase hex digits. Java's formatter treats a negative
                // Byte as unsigned, so 10 gives "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                // Identity: returns the argument unchanged.
                return object;
            }
            case 3: {
                ((BackwardsCompatNode)object).onDrawCacheReadsChanged$ui();
                return Unit.INSTANCE;
            }
            case 4: {
                ((BackwardsCompatNode)object).updateModifierLocalConsumer();
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedBoundsScope scope = (AnimatedBoundsScope)object;
                // Upper 32 bits of the packed size hold the width
                float width = (int)(scope.target().packedSize() >> 32);
                scope.setValue(LayoutValueKeys.WIDTH, width);
                // The offset is always set to zero alongside the width.
                scope.setValue(LayoutValueKeys.OFFSET, 0.0f);
                return Unit.INSTANCE;
            }
            case 6: {
                ExpoComposeView expoComposeView = (ExpoComposeView)object;
                // Returns true for every ExpoComposeView except SlotView instances, boxed as a
                // Boolean.
                return !(expoComposeView instanceof SlotView);
            }
            case 7: {
                SemanticsReceiver receiver = (SemanticsReceiver)object;
                PropertyReference[] properties = SemanticsSetters.delegatedProperties;
                SemanticsKey key = SemanticsKeys.MARKER;
                Unit unit = Unit.INSTANCE;
                // Sets the MARKER semantics key with Unit as its value, then returns that same
                // Unit.
                receiver.set(key, unit);
                return unit;
            }
            case 8: {
                return Unit.INSTANCE;
            }
            case 9: {
                return Unit.INSTANCE;
            }
            case 10: {
                // Negates the integer. Integer.MIN_VALUE overflows and comes back unchanged.
                return -((Integer)object).intValue();
            }
            case 11: {
                return -((Integer)object).intValue();
            }
            case 12: {
                MatchResult result = (MatchResult)object;
                // Joins "<", the match's first group and "tt>", so a group of "/" gives "</tt>"
                // and an empty group gives "<tt>". A regex without group 1 makes get(1) throw.
                return StringBuilderOutlines.appendTwo(new StringBuilder("<"), (String)result.getGroupValues().get(1), "tt>");
            }
            case 13: {
                // Replace leading spaces with non-breaking space entities
                String string = (String)object;
                int length = string.length();
                int index = 0;
                String leadingSpaces;
                while (true) {
                    // Scans until the first character that is not a plain space; tabs stop the
                    // scan. A string made only of spaces counts entirely as leading spaces.
                    if (index >= length) {
                        leadingSpaces = string;
                        break;
                    }
                    if (string.charAt(index) != ' ') {
                        leadingSpaces = string.substring(0, index);
                        break;
                    }
                    index++;
                }
                int spaceCount = leadingSpaces.length();
                // For example, "  ab" becomes "&nbsp;&nbsp;ab" and "   " becomes three entities
                // with nothing after them. An empty string, or one that doesn't start with a
                // space, is returned unchanged.
                return spaceCount != 0 ? kotlin.text.StringsKt.repeat("&nbsp;", spaceCount) + string.substring(spaceCount) : string;
            }
            case 14: {
                return Unit.INSTANCE;
            }
            case 15: {
                ((ResettableNode)object).reset();
                return Unit.INSTANCE;
            }
            case 16: {
                return Unit.INSTANCE;
            }
            case 17: {
                return Unit.INSTANCE;
            }
            case 18: {
                LocalConsumerNode node = (LocalConsumerNode)object;
                // The Context is read from the composition local through the node, so this case
                // only works for a node attached to a composition.
                CompositionLocal contextKey = AndroidCompositionLocals_androidKt.getLocalContext();
                Object style;
                // TV devices (leanback) get their own style
                if (!((Context)NodeLocals.currentValueOf(node, contextKey)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    style = StandardPlatformStyle.DEFAULT;
                } else {
                    style = TvPlatformStyle.DEFAULT;
                }
                return style;
            }
            case 19: {
                return Unit.INSTANCE;
            }
            case 20: {
                return Unit.INSTANCE;
            }
            case 21: {
                return Unit.INSTANCE;
            }
            case 22: {
                // Sets the semantic role with code 0; kind 26 does the same with code 8.
                SemanticsSetters.setRole((SemanticsReceiver)object, 0);
                return Unit.INSTANCE;
            }
            case 23: {
                int stable = StableMarker.stable;
                return null;
            }
            case 24: {
                return Boolean.TRUE;
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 26: {
                SemanticsSetters.setRole((SemanticsReceiver)object, 8);
                return Unit.INSTANCE;
            }
            case 27: {
                List list = (List)object;
                // Restores pager state from a saved list: element 0 must be the Integer page and
                // element 1 the Float offset. A shorter list throws IndexOutOfBoundsException.
                int page = (Integer)list.get(0);
                float pageOffset = (Float)list.get(1);
                // The same list goes to the page-count supplier, with flag 0 here and 1 in the
                // lazy variant below.
                PageCountSupplier pageCount = new PageCountSupplier(list, 0);
                return new RestoredPagerState(page, pageOffset, pageCount);
            }
            case 28: {
                List list = (List)object;
                Object defaults = RestoredLazyPagerState.DEFAULTS;
                int page = (Integer)list.get(0);
                float pageOffset = (Float)list.get(1);
                PageCountSupplier pageCount = new PageCountSupplier(list, 1);
                return new RestoredLazyPagerState(page, pageOffset, pageCount);
            }
        }
        // Any kind outside 0 to 28 falls through to Unit.
        return Unit.INSTANCE;
    }

    public LambdaDispatcher(int n) {
        this.kind = n;
    }
}
