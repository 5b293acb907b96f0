/*
 * Consumes a status result in one of two ways chosen by kind: it passes the result to one target,
 * or it fans the result out to every callback registered under a string key.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultConsumer implements ValueConsumer {
    public final Object key;
    public final int kind;

    public ResultConsumer(Object obj, int i) {
        this.kind = i;
        this.key = obj;
    }

    @Override
    public final void accept(Object obj) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                StatusResult result = (StatusResult) obj;
                // A null result is replaced by a status of -3, so the target always receives a
                // non-null value.
                StatusResult delivered = result == null ? new StatusResult(-3) : result;
                ((ResultTarget) this.key).deliver(delivered);
                return;
            default:
                StatusResult status = (StatusResult) obj;
                Object lock = PendingCallbacks.LOCK;
                // The callback list is taken and removed under the lock, so each list is delivered
                // at most once. The callbacks run after the lock is released, and a key with no
                // list returns without calling anything.
                synchronized (lock) {
                    KeyedCallbackMap callbacks = PendingCallbacks.BY_KEY;
                    arrayList = (ArrayList) callbacks.get((String) this.key);
                    if (arrayList == null) {
                        return;
                    }
                    callbacks.remove((String) this.key);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ValueConsumer) arrayList.get(i)).accept(status);
                }
                return;
        }
    }
}
