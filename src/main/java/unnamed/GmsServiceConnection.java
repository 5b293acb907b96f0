/*
 * Connects Android service binding callbacks to a GmsServiceClient. On connect it stores a broker
 * for the binder under the client's serviceLock and posts message 7 with this connection id; on
 * disconnect it clears the broker and posts message 6. A null binder counts as a failed connection
 * and posts message 5 or 4, depending on the client state. Apart from the service field and the
 * retry flag, results reach the client only as messages on its handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final GmsServiceClient client;
    public final int connectionId;

    public GmsServiceConnection(GmsServiceClient gmsClient, int i) {
        this.client = gmsClient;
        this.connectionId = i;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        int state;
        int i;
        GmsServiceClient gmsClient = this.client;
        // With a null binder, client state 3 sets retryOnFailure and posts 5, and any other state
        // posts 4; both carry the current requestCounter and 16 as arguments.
        if (binder == null) {
            synchronized (gmsClient.stateLock) {
                state = gmsClient.state;
            }
            if (state == 3) {
                gmsClient.retryOnFailure = true;
                i = 5;
            } else {
                i = 4;
            }
            Handler handler = gmsClient.handler;
            handler.sendMessage(handler.obtainMessage(i, gmsClient.requestCounter.get(), 16));
            return;
        }
        synchronized (gmsClient.serviceLock) {
            GmsServiceBroker broker;
            // A local interface of the broker type is used directly; otherwise the raw binder is
            // wrapped in a new GmsServiceBroker.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (queryLocalInterface != null && (queryLocalInterface instanceof GmsServiceBroker)) {
                broker = (GmsServiceBroker) queryLocalInterface;
            } else {
                broker = new GmsServiceBroker(binder);
            }
            gmsClient.service = broker;
        }
        GmsServiceClient gmsClient2 = this.client;
        int i3 = this.connectionId;
        GmsConnectedTask gmsConnectedTask = new GmsConnectedTask(gmsClient2, 0, null);
        Handler handler = gmsClient2.handler;
        // The connection id travels as arg1, and the connected task travels as the message object.
        handler.sendMessage(handler.obtainMessage(7, i3, -1, gmsConnectedTask));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        GmsServiceClient gmsClient = this.client;
        // The service is cleared under the same serviceLock used when it was set in
        // onServiceConnected.
        synchronized (gmsClient.serviceLock) {
            gmsClient.service = null;
        }
        GmsServiceClient gmsClient2 = this.client;
        int i = this.connectionId;
        Handler handler = gmsClient2.handler;
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
