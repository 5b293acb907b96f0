/*
 * Runs one step of a suspend lambda as a resumable state machine that calls into a RunnerHost. The
 * kind value picks the host call: 0 runs RunnerHost.runPending and every other value runs
 * RunnerHost.runScheduled. invoke builds a fresh instance through create and starts it with
 * invokeSuspend. The state field records whether the host call has already been made, so a resume
 * returns the host's result instead of calling the host again.
 */
package unnamed

import kotlin.coroutines.Continuation

class ContinuationRunner(
    @JvmField val owner: RunnerHost,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {
    /**
     * 0 means the host has not been called yet and 1 means it has. Any other value goes to the
     * illegal-state branch.
     */
    @JvmField var state = 0

    /**
     * Builds a new instance bound to the given completion, with the same owner and with state back
     * at 0. Any kind other than 0 becomes 1, which picks the same branch in invokeSuspend.
     */
    override fun create(completion: Continuation<*>?): Continuation<*> =
        when (kind) {
            0 -> ContinuationRunner(owner, completion as Continuation<Any?>?, 0)
            else -> ContinuationRunner(owner, completion as Continuation<Any?>?, 1)
        }

    /**
     * Starts a new instance on each call instead of reusing this one, so separate invocations
     * never share the state field.
     */
    override fun invoke(completion: Any?): Any? {
        val continuation = completion as Continuation<*>?
        return when (kind) {
            0 -> (create(continuation) as ContinuationRunner).invokeSuspend(Unit)
            else -> (create(continuation) as ContinuationRunner).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result = o
        return when (kind) {
            0 -> {
                when (state) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // State is set before the host call so that, if the host suspends, the
                        // later resume enters branch 1 and returns the resumed value rather than
                        // calling the host a second time.
                        state = 1
                        result = RunnerHost.runPending(owner, this)
                        // COROUTINE_SUSPENDED is passed up to the caller unchanged. The real value
                        // then comes back through a later invokeSuspend call.
                        if (result == CoroutineMarker.COROUTINE_SUSPENDED) CoroutineMarker.COROUTINE_SUSPENDED else result
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        result
                    }
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            else -> {
                when (state) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        state = 1
                        result = RunnerHost.runScheduled(owner, this)
                        if (result == CoroutineMarker.COROUTINE_SUSPENDED) CoroutineMarker.COROUTINE_SUSPENDED else result
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        result
                    }
                    else -> {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
        }
    }
}
