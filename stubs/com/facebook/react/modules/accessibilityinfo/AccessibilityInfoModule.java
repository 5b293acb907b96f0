// Stand-in for React Native's AccessibilityInfo module: listens to the accessibility manager and
// tells JS when the accessibility service state changes.
package com.facebook.react.modules.accessibilityinfo;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.facebook.react.bridge.ReactApplicationContext;

import unnamed.AccessibilityStateListener;

public class AccessibilityInfoModule {
    private final ReactApplicationContext context;
    private final AccessibilityManager accessibilityManager;
    private final AccessibilityStateListener listener = new AccessibilityStateListener(this);
    private boolean accessibilityServiceEnabled;

    public AccessibilityInfoModule(ReactApplicationContext context) {
        this.context = context;
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityServiceEnabled = accessibilityManager.isEnabled();
    }

    /** Listens once the host is in the foreground, as React Native's module does. */
    public void onHostResume() {
        accessibilityManager.addAccessibilityStateChangeListener(listener);
        updateAndSendAccessibilityServiceChangeEvent(accessibilityManager.isEnabled());
    }

    public void updateAndSendAccessibilityServiceChangeEvent(boolean enabled) {
        if (accessibilityServiceEnabled != enabled) {
            accessibilityServiceEnabled = enabled;
            context.emitDeviceEvent("accessibilityServiceDidChange", enabled);
        }
    }
}
