// Stand-in for React Native's ReactApplicationContext: the application context that native
// modules are handed. The JS runtime can't run here, so it only wraps the application.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
