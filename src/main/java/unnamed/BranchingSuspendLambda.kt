/*
 * Implements one two-argument suspend lambda class whose behavior is chosen by `branch`. `invoke`
 * calls `create` to build a fresh instance that holds the first argument as `input` and the second
 * as its continuation, then runs `invokeSuspend` on it once. `invokeSuspend` rethrows a failed
 * resume result. It then casts `input` to the type its branch expects and returns a Boolean test,
 * a trimmed string, or `Unit` after a side effect such as logging or writing to an
 * `AppConfigReader`.
 */
package unnamed

import android.os.Build
import android.util.Log
import kotlin.coroutines.Continuation

class BranchingSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
    val branch: Int,
) : SuspendLambdaBase(arity, completion),
    Function2<Any?, Any?, Any?> {
    var input: Any? = null

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        // The copy keeps `this.branch` so it behaves the same way, and arity is fixed at 2
        // whatever this instance was built with.
        var bsl = BranchingSuspendLambda(2, completion as Continuation<Any?>, this.branch)
        bsl.input = value
        return bsl as Continuation<Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Each call runs on its own new instance, so `input` is never shared between calls.
        with(create(p1, p2 as Continuation<Any?>) as BranchingSuspendLambda) {
            return invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // A failed result is thrown here, before any branch reads `input`.
        CoroutineUtils.throwOnFailure(result)
        return when (this.branch) {
            0 -> with(input as SessionStatus) { this is FailedStatus || this is EndedStatus }
            1 -> with(input as SessionStatus) { this is EndedStatus }
            // True only when `input` is non-null.
            2 -> input as IndexedValue<*>? != null
            3 -> with(input as SessionStatus) { this !is IdleStatus }
            4 -> (input as String).trim().toString()
            5 -> with(input as IntStateBase) { this !is EmptyIntState }
            6 -> {
                with(input as PagingEvent<*>) {
                    // Logs only when verbose logging (level 2) is enabled for the "Paging" tag.
                    if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                        Log.v("Paging", "Sent $this", null)
                    }
                    Unit
                }
            }

            7 -> with(input as ServiceState) { this == ServiceState.ShutDown }
            8 ->
                Unit.also {
                    LogHelper.log(
                        "Error failed to fetch the remote configs: ",
                        input as String,
                        "FirebaseSessions",
                    )
                }

            9 -> with(input as SessionStatus) { this != IdleStatus }
            10 -> with(input as LifecycleState) { this != LifecycleState.START }
            11 ->
                with(input as AppConfigReader) {
                    // Flushes before clearing `pending`.
                    flush()
                    pending.clear()
                    Unit
                }
            else ->
                Unit.also {
                    (input as AppConfigReader).set(ConfigKey.VERSION, "10.9.0")
                }
        }
    }
}
