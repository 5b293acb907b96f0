// Stand-in for AppsFlyer's React Native package: its provider (variant 2 of the one that the app's
// build merged the packages' providers into) hands on the package's own module map.
package com.appsflyer.reactnative;

import com.facebook.react.BaseReactPackage;
import com.facebook.react.module.model.ReactModuleInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class RNAppsFlyerPackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(2);
    }

    /** The package's own module map, which the provider hands on. */
    public static Map<String, ReactModuleInfo> moduleInfos() {
        Map<String, ReactModuleInfo> infos = new HashMap<>();
        infos.put("RNAppsFlyer", new ReactModuleInfo("RNAppsFlyer", "com.appsflyer.reactnative.RNAppsFlyerModule", false, false, true));
        return infos;
    }
}
