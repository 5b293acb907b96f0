// Stand-in for react-native-share's React Native package: its module infos come from the provider that the
// app's build merged the packages' providers into (variant 7).
package cl.json;

import com.facebook.react.BaseReactPackage;

import unnamed.ModuleInfoProvider;
import unnamed.PackageModuleInfoProvider;

public class RNSharePackage extends BaseReactPackage {
    @Override
    public ModuleInfoProvider getReactModuleInfoProvider() {
        return new PackageModuleInfoProvider(7);
    }
}
