// Stand-in for React Native's BaseReactPackage: a package that lists its modules' infos, so the
// host knows them by name before making any.
package com.facebook.react;

import unnamed.ModuleInfoProvider;

public abstract class BaseReactPackage implements ReactPackage {
    public abstract ModuleInfoProvider getReactModuleInfoProvider();
}
