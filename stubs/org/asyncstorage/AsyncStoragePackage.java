// Stand-in for Async Storage's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 0).
package org.asyncstorage;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class AsyncStoragePackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(0);
    }
}
