/*
 * Creates one shared preferences store held in a static field, using double-checked locking on
 * this holder. The fast path returns the existing instance. Only when it is null does the
 * synchronized block check again and build a store from the context's data store, a supervisor-job
 * scope named for the store, and no migrations. The delegates array supplies the reflected
 * property that the data store delegate is read through.
 */
package unnamed;

import android.content.Context;

public final class WrapperPrefsStoreHolder {
    public static final DelegatedProperty[] delegates;

    static {
        DelegateReference reference = new DelegateReference("wrapperPrefsDataStore", "getWrapperPrefsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", WrapperPrefsStoreHolder.class);
        delegates = new DelegatedProperty[]{ReflectSupport.INSTANCE.property(reference)};
    }

    public final WrapperPrefsStore getStore(Context context) {
        context.getClass();
        WrapperPrefsStore store = WrapperPrefsStore.instance;
        if (store == null) {
            WrapperPrefsStore created;
            synchronized (this) {
                created = WrapperPrefsStore.instance;
                // The second check inside the lock keeps a thread that waited for it from creating
                // another store.
                if (created == null) {
                    WrapperPrefsStoreHolder holder = WrapperPrefsStore.holder;
                    JobHandle job = JobFactory.supervisorJob();
                    DispatcherRef dispatcher = SharedDispatchers.DEFAULT;
                    StoreScope scope = ScopeFactory.create(job.plus(new ScopeName("WrapperPrefsStore.scope")));
                    holder.getClass();
                    // The data store comes from the delegate, with delegates[0] given as its
                    // property metadata.
                    PrefsDataStore dataStore = (PrefsDataStore) WrapperPrefsStore.dataStoreDelegate.getValue(context, WrapperPrefsStoreHolder.delegates[0]);
                    SerializerRef serializer = DefaultSerializers.INSTANCE;
                    StoreMigrations migrations = StoreMigrations.NONE;
                    created = WrapperPrefsStore.instance = new WrapperPrefsStore(dataStore, scope, migrations);
                }
            }
            return created;
        }
        return store;
    }
}
