// Stand-in for AndroidX DataStore's DataStore: the stored value, as a flow of its versions.
package androidx.datastore.core;

import kotlinx.coroutines.flow.Flow;

public interface DataStore<T> {
    Flow<T> getData();
}
