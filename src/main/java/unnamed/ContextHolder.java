package unnamed;

import android.content.Context;

/** Holds the context an image pipeline's suppliers read from. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
