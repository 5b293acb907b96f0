package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the app's compiled suspend lambdas (one class often holds many, chosen by a kind). A
 * stored lambda is a template: create copies it onto a completion, and the copy's invokeSuspend
 * runs the body until it suspends or ends; resuming the copy goes on from there and hands the
 * body's outcome to the completion. kotlinx starts one given as a block through its invoke.
 */
abstract class SuspendLambdaBase(
    /** How many arguments the lambda takes, its continuation included. */
    val arity: Int,
    completion: Continuation<*>?,
) : Continuation<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val completion = completion as Continuation<Any?>?

    override val context: CoroutineContext get() = completion!!.context

    /** [result] is what the frame was resumed with: a value, or a failure CoroutineUtils rethrows. */
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: Continuation<*>?): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?, Continuation) has not been overridden")

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.exceptionOrNull()?.let { CoroutineUtils.failure(it) } ?: result.getOrNull())
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
