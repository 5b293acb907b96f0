// Stand-in for Firebase Performance's RemoteConfigManager: the one instance that reads remote
// config values (none are fetched here).
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
