// Stand-in for react-native-screens's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 6).
package com.swmansion.rnscreens;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class RNScreensPackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(6);
    }
}
