package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive

/**
 * Runs [body] and then waits on the final pass, for as long as [context] is active.
 * A cancellation while the context is still active only restarts the loop.
 */
internal suspend inline fun PointerEventScope.resumeLoop(
    context: CoroutineContext,
    crossinline body: suspend PointerEventScope.() -> Unit,
) {
    while (context.isActive) {
        try {
            body()
            AllPointersUpAwaiter.c(this, Phase.Final)
        } catch (cause: CancellationException) {
            // Rethrow only when the surrounding context is no longer active
            if (context.isActive) {
                // Cancelled while the context is still active: wait on the Final pass, then run
                // body again.
                AllPointersUpAwaiter.c(this, Phase.Final)
            } else {
                throw cause
            }
        }
    }
}

/**
 * Notifies [observer] of the first down event, waits until that pointer is no longer
 * pressed and then notifies [observer] again.
 */
internal suspend fun PointerEventScope.TokenRefreshLoop(
    observer: PressReleaseObserver,
) {
    val down = FirstDownAwaiter.b(this)
    observer.b()
    var loop = this.awaitPointerEvent(Phase.Main)
    // An empty change list ends the wait; otherwise it goes on while a change matches the down
    // pointer and is pressed.
    while (loop.changes.any { it.id == down.id && it.pressed }) {
        loop = this.awaitPointerEvent(Phase.Main)
    }
    observer.d()
}

/**
 * Sends every value returned by [getValue] until it returns `null`.
 */
internal suspend inline fun SuspendingValueSink.sendWhileNotNull(
    crossinline getValue: () -> Any?,
) {
    while (true) {
        // Null stops the loop before b is called, so null is never sent.
        val value = getValue() ?: break
        b(value)
    }
}

/**
 * Reads events of [pass] until one of them decides the outcome, which is stored in [holder].
 */
internal suspend fun PointerEventScope.resolveChildJob(pass: Phase, holder: ObjectRef) {
    while (true) {
        val event = this.awaitPointerEvent(pass)
        val current = event.changes

        // Tested before event.type, so this outcome wins when both hold.
        if (current.all { ChangeTests.isUp(it) }) {
            val toClear = current[0]
            holder.a = LongPressReleased(toClear)
            return
        }
        if (event.type == 2) {
            holder.a = LongPressDeepPressed.a
            return
        }
        if (current.any { it.isConsumed() || ChangeTests.isOutOfBounds(it, this.size, this.extendedTouchPadding) }) {
            holder.a = LongPressCanceled.a
            return
        }
        // No outcome from pass yet: a consumed Final-pass change also ends with LongPressCanceled.a.
        val latest = this.awaitPointerEvent(Phase.Final).changes
        if (latest.any { it.isConsumed() }) {
            holder.a = LongPressCanceled.a
            return
        }
    }
}
