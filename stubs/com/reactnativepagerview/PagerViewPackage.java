// Stand-in for react-native-pager-view's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 1).
package com.reactnativepagerview;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class PagerViewPackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(1);
    }
}
