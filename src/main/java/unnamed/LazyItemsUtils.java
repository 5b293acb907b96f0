/*
 * Holds fixed pairs of key and size functions, a renderer that adds one lazy item per key of a
 * LazyItemsView, and lenientFormat, a %s formatter that does not fail on a bad argument.
 * renderItems reads the view's item keys, revision and estimated item size from its props. It
 * hands them, with the view's window, the flag and the callback, to the content of each item.
 */
package unnamed;

import expo.modules.ui.LazyItemsView;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LazyItemsUtils {
    public static final FunctionPair KEY_21_SIZE_8;
    public static final FunctionPair KEY_22_KEY_23;
    public static final FunctionPair KEY_24_KEY_25;
    public static final FunctionPair KEY_26_KEY_27;
    public static final FunctionPair KEY_28_KEY_29;
    public static final FunctionPair SIZE_0_SIZE_1;
    public static final FunctionPair SIZE_2_SIZE_3;
    public static final FunctionPair SIZE_4_SIZE_5;
    public static final FunctionPair SIZE_6_SIZE_7;
    /** The pair CallbackDispatcher kind 16 animates a pair of values with. */
    public static final FunctionPair PAIR_A;

    static {
        KEY_21_SIZE_8 = new FunctionPair(new KeyFunction(21), new SizeFunction(8));
        KEY_22_KEY_23 = new FunctionPair(new KeyFunction(22), new KeyFunction(23));
        KEY_24_KEY_25 = new FunctionPair(new KeyFunction(24), new KeyFunction(25));
        KEY_26_KEY_27 = new FunctionPair(new KeyFunction(26), new KeyFunction(27));
        KEY_28_KEY_29 = new FunctionPair(new KeyFunction(28), new KeyFunction(29));
        SIZE_0_SIZE_1 = new FunctionPair(new SizeFunction(0), new SizeFunction(1));
        SIZE_2_SIZE_3 = new FunctionPair(new SizeFunction(2), new SizeFunction(3));
        SIZE_4_SIZE_5 = new FunctionPair(new SizeFunction(4), new SizeFunction(5));
        SIZE_6_SIZE_7 = new FunctionPair(new SizeFunction(6), new SizeFunction(7));
        // Same instance as SIZE_0_SIZE_1, not a separate pair.
        PAIR_A = SIZE_0_SIZE_1;
    }

    public static final void renderItems(LazyScope lazyScope, LazyItemsView lazyItemsView, RenderCallback renderCallback, boolean z) {
        // A null scope or callback fails here with a NullPointerException.
        lazyScope.getClass();
        renderCallback.getClass();
        List list = (List) lazyItemsView.getProps().getItemKeys().getValue();
        int intValue = ((Number) lazyItemsView.getProps().getRevision().getValue()).intValue();
        double doubleValue = ((Number) lazyItemsView.getProps().getEstimatedItemSize().getValue()).doubleValue();
        // With no keys, nothing is added to the scope.
        if (list.isEmpty()) {
            return;
        }
        ItemsWindow window$expo_ui_release = lazyItemsView.getWindow$expo_ui_release();
        int size = list.size();
        // One item per key, so the count is the list size.
        LazyScope.items(lazyScope, size, new ItemProvider(list, 1), new KeyedComposable(new LazyItemContent(list, intValue, window$expo_ui_release, lazyItemsView, z, doubleValue, renderCallback), 1931068337, true), 4);
    }

    /**
     * Turns every argument into a string first, then replaces each %s from left to right with the
     * next argument. lenientFormat("a %s b %s", 1) gives "a 1 b %s", since spare placeholders stay
     * literal, and lenientFormat("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
     */
    public static String lenientFormat(String str, Object... objArr) {
        String str2;
        int i = 0;
        int i2 = 0;
        while (true) {
            if (i2 < objArr.length) {
                Object obj = objArr[i2];
                if (obj == null) {
                    str2 = "null";
                } else {
                    try {
                        str2 = obj.toString();
                    } catch (Exception e) {
                        // Built from the class name and identity hash, so the failing toString is
                        // not called again.
                        String str3 = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                        Logger logger = Logger.getLogger("com.google.common.base.Strings");
                        String str4 = "com.google.common.base.Strings";
                        logger.logp(Level.WARNING, str4, "lenientToString", "Exception during lenientFormat for ".concat(str3), e);
                        // The argument then reads as "<class@hash threw exception-class>" in the
                        // output.
                        str2 = "<" + str3 + " threw " + e.getClass().getName() + '>';
                    }
                }
                // Writes back into the argument array, so a caller's array passed as varargs is
                // left holding strings.
                objArr[i2] = str2;
                i2++;
            } else {
                String str5 = "%s";
                // Capacity guesses 16 characters per argument on top of the template; the builder
                // grows if that falls short.
                StringBuilder sb = new StringBuilder((str.length() + (objArr.length * 16)));
                int i3 = 0;
                while (true) {
                    if (i >= objArr.length) {
                        break;
                    }
                    int indexOf = str.indexOf(str5, i3);
                    if (indexOf == -1) {
                        break;
                    }
                    sb.append(str, i3, indexOf);
                    sb.append(objArr[i]);
                    // Skips the two characters of the placeholder.
                    i3 = indexOf + 2;
                    i++;
                }
                sb.append(str, i3, str.length());
                // Arguments without a placeholder are appended in brackets.
                if (i < objArr.length) {
                    sb.append(" [");
                    sb.append(objArr[i]);
                    for (int i4 = i + 1; i4 < objArr.length; i4++) {
                        sb.append(", ");
                        sb.append(objArr[i4]);
                    }
                    sb.append(']');
                }
                return sb.toString();
            }
        }
    }
}
