// Stand-in for React Native Firebase's auth module: listens to Firebase Authentication for an app
// and sends JS an event for each auth-state or id-token change.
package io.invertase.firebase.auth;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import unnamed.AuthCallTask;
import unnamed.AuthStateHandler;
import unnamed.IdTokenHandler;

/**
 * Emits a device event with the app name and user uid on each auth-state or id-token change.
 */
public class NativeRNFBTurboAuth {
    private final ReactApplicationContext reactContext;

    public NativeRNFBTurboAuth(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void addAuthStateListener(String appName) {
        AuthStateHandler handler = new AuthStateHandler(this, appName);
        // Always uses the default app's FirebaseAuth, unlike React Native Firebase, which uses the
        // named app's.
        FirebaseAuth.getInstance().addAuthStateListener(auth -> new AuthCallTask(auth, handler, 0).execute());
    }

    public void addIdTokenListener(String appName) {
        IdTokenHandler handler = new IdTokenHandler(this, appName);
        FirebaseAuth.getInstance().addIdTokenListener(auth -> new AuthCallTask(auth, handler, 1).execute());
    }

    public static void onAuthStateChanged(FirebaseAuth auth, AuthStateHandler handler) {
        handler.module.sendUserEvent("auth_state_changed", handler.appName, auth.getCurrentUser());
    }

    public static void onIdTokenChanged(FirebaseAuth auth, IdTokenHandler handler) {
        handler.module.sendUserEvent("auth_id_token_changed", handler.appName, auth.getCurrentUser());
    }

    private void sendUserEvent(String eventName, String appName, FirebaseUser user) {
        WritableMap event = Arguments.createMap();
        event.putString("appName", appName);
        event.putString("uid", user == null ? null : user.getUid());
        reactContext.emitDeviceEvent(eventName, event);
    }
}
