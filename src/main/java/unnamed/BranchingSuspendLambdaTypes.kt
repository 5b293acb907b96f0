package unnamed

import android.util.Log

// Types that BranchingSuspendLambda's branches take; no code of this repository creates the
// lambda, so they are declared as far as the branches use them.

sealed class SessionStatus
class FailedStatus(val cause: Throwable?) : SessionStatus()
object EndedStatus : SessionStatus()
object IdleStatus : SessionStatus()

class EmptyIntState : IntStateBase(0)

/** A paging event, logged as it is sent. */
interface PagingEvent<T>

enum class ServiceState { Running, ShutDown }

enum class LifecycleState { START, STOP }

object LogHelper {
    @JvmStatic fun log(message: String, detail: String, tag: String) {
        Log.e(tag, message + detail)
    }
}
