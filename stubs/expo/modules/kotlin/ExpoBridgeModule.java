// Stand-in for Expo modules core's bridge module: the React Native module whose context tells
// whether a React instance is running.
package expo.modules.kotlin;

import com.facebook.react.bridge.ReactApplicationContext;

public final class ExpoBridgeModule {
    private final ReactApplicationContext reactContext;

    public ExpoBridgeModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }
}
