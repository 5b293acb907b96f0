package unnamed

import com.google.android.gms.tasks.TaskCompletionSource

/** A result still to come: resolving it completes its task. */
class PendingResult(@JvmField val completionSource: TaskCompletionSource<Any?>) {
    fun resolve(value: Any?) {
        completionSource.trySetResult(value)
    }
}
