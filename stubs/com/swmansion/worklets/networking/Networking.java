// Stand-in for react-native-worklets' networking module: the HTTP client its requests go through.
package com.swmansion.worklets.networking;

import okhttp3.OkHttpClient;

public final class Networking {
    public static OkHttpClient createClient() {
        return new OkHttpClient();
    }
}
