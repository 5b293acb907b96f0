// Stand-in for react-native-gesture-handler's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 4).
package com.swmansion.gesturehandler;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class RNGestureHandlerPackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(4);
    }
}
