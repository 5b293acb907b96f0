// Stand-in for expo-updates' Room database: its update DAO and JSON data (per key), as the app
// reads them. No updates are stored in this build.
package expo.modules.updates.db

abstract class UpdatesDatabase {
    abstract fun updateDao(): UpdateDao

    abstract fun jsonData(key: String, settings: Any?): String?

    interface UpdateDao {
        fun setUpdateCommitTime(update: Any, commitTime: Any?)
    }
}
