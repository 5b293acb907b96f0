/*
 * Supplies React Native module metadata for one package, chosen by the integer given at
 * construction. Each variant returns a map from module name to ReactModuleInfo. Variants 0, 3, 5,
 * 6 and the default build a fresh one-entry HashMap with fixed names and flags. Variant 1 returns
 * the shared empty map, variant 2 delegates to the AppsFlyer package, and variant 4 reads the
 * gesture handler's module annotation.
 */
package unnamed;

import com.appsflyer.reactnative.RNAppsFlyerPackage;
import com.facebook.react.module.model.ReactModuleInfo;
import com.swmansion.gesturehandler.react.RNGestureHandlerModule;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.asyncstorage.AsyncStorageModule;

public final class PackageModuleInfoProvider implements ModuleInfoProvider {
    /**
     * Selects the branch in getModuleInfos; any value outside 0..6 falls to the default branch.
     */
    public final int variant;

    public PackageModuleInfoProvider(final int i) {
        this.variant = i;
    }

    @Override
    public final Map getModuleInfos() {
        switch (this.variant) {
            case 0: {
                final HashMap<String, ReactModuleInfo> hashMap = new HashMap<String, ReactModuleInfo>();
                final String name = AsyncStorageModule.class.getName();
                // Here the class name comes from AsyncStorageModule itself, so it follows that
                // class if it is renamed or moved.
                hashMap.put("RNAsyncStorage", new ReactModuleInfo("RNAsyncStorage", name, false, false, true));
                return hashMap;
            }
            case 1: {
                final EmptyCollections emptyMap = EmptyCollections.INSTANCE;
                return emptyMap;
            }
            case 2: {
                return RNAppsFlyerPackage.moduleInfos();
            }
            case 3: {
                final HashMap<String, ReactModuleInfo> hashMap2 = new HashMap<String, ReactModuleInfo>();
                // In this branch and the ones after it (except variant 4), the class-name argument
                // repeats the module name instead of a Java class name.
                hashMap2.put("RNCWebViewModule", new ReactModuleInfo("RNCWebViewModule", "RNCWebViewModule", false, false, true));
                return hashMap2;
            }
            case 4: {
                final Pair[] array = new Pair[1];
                // The name and both flags come from the annotation on RNGestureHandlerModule. The
                // map key stays fixed at 'RNGestureHandlerModule' whatever name the annotation
                // gives.
                final Annotation annotation = RNGestureHandlerModule.class.getAnnotation(ModuleInfoAnnotation.class);
                final ModuleInfoAnnotation moduleAnnotation = (ModuleInfoAnnotation)annotation;
                final String name2 = moduleAnnotation.name();
                final String name3 = RNGestureHandlerModule.class.getName();
                final boolean canOverrideExistingModule = moduleAnnotation.canOverrideExistingModule();
                final boolean needsEagerInit = moduleAnnotation.needsEagerInit();
                moduleAnnotation.isCxxModule();
                array[0] = TuplesKt.to("RNGestureHandlerModule", new ReactModuleInfo(name2, name3, canOverrideExistingModule, needsEagerInit, true));
                // Unlike the other branches, this map comes from Kotlin's mapOf rather than a
                // HashMap.
                return kotlin.collections.MapsKt.mapOf(array);
            }
            case 5: {
                final HashMap<String, ReactModuleInfo> hashMap3 = new HashMap<String, ReactModuleInfo>();
                hashMap3.put("RNGoogleSignin", new ReactModuleInfo("RNGoogleSignin", "RNGoogleSignin", false, false, true));
                return hashMap3;
            }
            case 6: {
                final HashMap<String, ReactModuleInfo> hashMap4 = new HashMap<String, ReactModuleInfo>();
                hashMap4.put("RNSModule", new ReactModuleInfo("RNSModule", "RNSModule", false, false, true));
                return hashMap4;
            }
            default: {
                final HashMap<String, ReactModuleInfo> hashMap5 = new HashMap<String, ReactModuleInfo>();
                hashMap5.put("RNShare", new ReactModuleInfo("RNShare", "RNShare", false, false, true));
                return hashMap5;
            }
        }
    }
}
