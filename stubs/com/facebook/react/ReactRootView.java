// Stand-in for React Native's root view. The JS runtime can't run here, so the root
// only records which JS app it hosts and with which instance manager, and shows the app's name;
// native screens open over it.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ReactRootView extends FrameLayout {
    private String jsModuleName;
    private ReactInstanceManager reactInstanceManager;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        this.reactInstanceManager = reactInstanceManager;
        jsModuleName = moduleName;
        TextView label = new TextView(getContext());
        label.setText(moduleName);
        addView(label);
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
