/*
 * Pairs a binder with a descriptor string; asBinder returns the binder given at construction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Wraps a binder together with its interface descriptor.
 */
public final class RemoteServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
