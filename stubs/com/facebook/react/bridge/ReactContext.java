// Stand-in for React Native's ReactContext: a context with a JS instance. The JS runtime can't run
// here; what native code sends to the device event emitter goes to emitDeviceEvent.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    /** The stand-in host takes JS calls once it exists. */
    public boolean hasActiveCatalystInstance() {
        return true;
    }

    public boolean hasActiveReactInstance() {
        return hasActiveCatalystInstance();
    }

    public void emitDeviceEvent(String eventName, Object data) {
    }

    /** Only the device event emitter is a JS module here. */
    public <T> T getJSModule(Class<T> type) {
        return type.cast((DeviceEventManagerModule.RCTDeviceEventEmitter) this::emitDeviceEvent);
    }
}
