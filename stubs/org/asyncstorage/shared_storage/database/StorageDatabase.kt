// Stand-in for AsyncStorage's shared-storage Room database (its generated implementation is not
// rebuilt here).
package org.asyncstorage.shared_storage.database

abstract class StorageDatabase {
    /** RoomDatabase.close: releases the database's connections. */
    open fun close() {}
}
