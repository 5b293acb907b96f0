// Stand-in for React Native's ReactInstanceManager: reads each package's module infos into the
// registry of native modules by name, as React Native's host does at start. No JS runs here.
package com.facebook.react;

import com.facebook.react.module.model.ReactModuleInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Map<String, ReactModuleInfo> moduleInfos = new LinkedHashMap<>();

    ReactInstanceManager(List<ReactPackage> packages) {
        for (ReactPackage reactPackage : packages) {
            if (reactPackage instanceof BaseReactPackage) {
                Map<?, ReactModuleInfo> infos = ((BaseReactPackage) reactPackage).getReactModuleInfoProvider().getModuleInfos();
                for (ReactModuleInfo info : infos.values()) {
                    moduleInfos.put(info.name(), info);
                }
            }
        }
    }

    /** The native modules, by the name JS asks for them. */
    public Map<String, ReactModuleInfo> getModuleInfos() {
        return moduleInfos;
    }
}
