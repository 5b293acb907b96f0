package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** The Play services service broker as seen through its binder (IGmsServiceBroker). */
public class GmsServiceBroker implements IInterface {
    public final IBinder binder;

    public GmsServiceBroker(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
