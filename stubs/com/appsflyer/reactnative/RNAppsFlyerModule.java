// Stand-in for the AppsFlyer React Native module. The attribution SDK is not rebuilt: it has no
// install id here, so the id it is asked for resolves to null.
package com.appsflyer.reactnative;

import com.facebook.react.bridge.Promise;

public class RNAppsFlyerModule {
    public static void resolveAppsFlyerUID(Promise promise, RNAppsFlyerModule module, String key) {
        promise.resolve(null);
    }
}
