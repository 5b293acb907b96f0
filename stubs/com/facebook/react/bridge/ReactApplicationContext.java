// Stand-in for React Native's ReactApplicationContext: the application context that native
// modules are handed. The JS runtime can't run here, so it wraps the application and keeps the
// device events that modules emit to JS, in order.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ReactApplicationContext extends ReactContext {
    /** The events sent to JS's device event emitter: name and payload. */
    public final List<Pair<String, Object>> emittedDeviceEvents = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    public void emitDeviceEvent(String eventName, Object data) {
        emittedDeviceEvents.add(Pair.create(eventName, data));
    }
}
