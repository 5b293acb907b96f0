package unnamed;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

/** Holds the context an image pipeline's suppliers (or React Native's push module) read from. */
public final class ContextHolder {
    public final Context context;
    public final ReactContext reactContext;

    public ContextHolder(Context context) {
        this.context = context;
        this.reactContext = context instanceof ReactContext ? (ReactContext) context : null;
    }
}
