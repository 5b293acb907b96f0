package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A Play services client's connection state, as its GmsServiceConnection reads and sets it. Play
 * services itself is not rebuilt: the broker is whatever binder the system binds, and the results
 * go to the handler the client is given.
 */
public class GmsServiceClient {
    public final Object stateLock = new Object();
    public final Object serviceLock = new Object();
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final Handler handler;
    public int state;
    public boolean retryOnFailure;
    public GmsServiceBroker service;

    public GmsServiceClient(Handler handler) {
        this.handler = handler;
    }
}
