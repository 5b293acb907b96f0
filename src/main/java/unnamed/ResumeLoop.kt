package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Runs [body] and then waits on the final pass, for as long as [context] is active.
 * A cancellation while the context is still active only restarts the loop.
 */
internal suspend inline fun z5c.resumeLoop(
    context: CoroutineContext,
    crossinline body: suspend z5c.() -> Unit,
) {
    while (cof.h(context)) {
        try {
            body()
            q15.c(this, lf9.Final)
        } catch (cause: CancellationException) {
            // Rethrow only when the surrounding context is no longer active
            if (cof.h(context)) {
                // Cancelled while the context is still active: wait on the Final pass, then run
                // body again.
                q15.c(this, lf9.Final)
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
internal suspend fun z5c.TokenRefreshLoop(
    observer: vcc,
) {
    val down = u9c.b(this)
    observer.b()
    var loop = this.b(lf9.Main)
    // An empty change list ends the wait; otherwise it goes on while a change matches the down
    // pointer and has d set.
    while (loop.a.any { qkg.f(it.a, down.a) && it.d }) {
        loop = this.b(lf9.Main)
    }
    observer.d()
}

/**
 * Sends every value returned by [getValue] until it returns `null`.
 */
internal suspend inline fun m6b.sendWhileNotNull(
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
internal suspend fun z5c.resolveChildJob(pass: lf9, holder: tea) {
    while (true) {
        val event = this.b(pass)
        val current = event.a

        // Tested before event.c, so this outcome wins when both hold.
        if (current.all { lkg.d(it) }) {
            val toClear = current[0]
            holder.a = ki7(toClear)
            return
        }
        if (event.c == 2) {
            holder.a = li7.a
            return
        }
        if (current.any { it.c() || lkg.f(it, this.f.k, this.i()) }) {
            holder.a = ji7.a
            return
        }
        // No outcome from pass yet: a Final-pass change with c() also ends with ji7.a.
        val latest = this.b(lf9.Final).a
        if (latest.any { it.c() }) {
            holder.a = ji7.a
            return
        }
    }
}
