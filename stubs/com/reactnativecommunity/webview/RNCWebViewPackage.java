// Stand-in for react-native-webview's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 3).
package com.reactnativecommunity.webview;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class RNCWebViewPackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(3);
    }
}
