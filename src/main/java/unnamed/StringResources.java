package unnamed;

import android.content.Context;

/** String resources. */
public final class StringResources {
    /** The string resource, formatted with args when there are any. */
    public static String format(int resId, Context context, Object[] args) {
        return args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }
}
