/*
 * Forwards every accessibility on/off change reported by AccessibilityManager to the module,
 * passing the enabled flag through unchanged.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import com.facebook.react.modules.accessibilityinfo.AccessibilityInfoModule;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AccessibilityInfoModule collector;

    public AccessibilityStateListener(AccessibilityInfoModule collector) {
        this.collector = collector;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        // The module both stores the new state and emits the change event in this one call.
        this.collector.updateAndSendAccessibilityServiceChangeEvent(enabled);
    }
}
