// Stand-in for Firebase Performance's URL-connection instrumentation. No metrics are sent from
// here, so the connection is handed back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
