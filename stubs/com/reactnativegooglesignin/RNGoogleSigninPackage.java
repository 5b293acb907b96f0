// Stand-in for Google Sign-In's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 5).
package com.reactnativegooglesignin;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class RNGoogleSigninPackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(5);
    }
}
