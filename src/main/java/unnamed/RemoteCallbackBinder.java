/*
 * Binder interface with a single call, notifyDone, which can fail with RemoteException across
 * processes.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbackBinder extends IInterface {
    void notifyDone() throws RemoteException;
}
