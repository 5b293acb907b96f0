package unnamed

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/** Returns an [Executor] that runs tasks on this dispatcher. */
public fun CoroutineDispatcher.asExecutor(): Executor = when (this) {
    is ExecutorCoroutineDispatcher -> executor ?: DispatcherExecutor(this) // unwrap original executor
    else -> DispatcherExecutor(this) // general bridge to executor
}

/**
 * Returns whether this string equals [other], or is a single pair of parentheses
 * whose trimmed content equals [other].
 */
fun String.isWrappedMatch(other: String?): Boolean {
    if (this == other) return true
    if (isEmpty()) return false

    var depth = 0

    for ((index, c) in this.withIndex()) {
        // Must open with '(': "( a )" matches "a", but "(a)(b)" fails once depth reaches zero
        // early.
        if (index == 0 && c != '(') return false

        if (c == '(') {
            depth++
        } else if (c == ')') {
            depth--
            // If depth hits zero before the end of the string, it's not a single wrapping pair.
            if (depth == 0 && index != length - 1) {
                return false
            }
        }
    }

    if (depth != 0) return false
    // Only the outer pair is stripped, then surrounding whitespace is trimmed.
    return substring(1, length - 1).trim() == other
}

fun Collection<*>.joinBlock(): String =
    if (isNotEmpty())
        /**
         * Puts items one per line between newlines, followed by "},"; an empty collection gives
         * just " }".
         */
        MarginTrimmer.normalizeIndent(joinToString(",\n", prefix = "\n", postfix = "\n")) + "},"
    else
        " }"

fun Collection<*>.joinItemsWithComma(): String =
    MarginTrimmer.normalizeIndent(joinToString(",")) + MarginTrimmer.normalizeIndent("},")

fun Collection<*>.joinItemsClosed(): String =
    MarginTrimmer.normalizeIndent(joinToString(",")) + MarginTrimmer.normalizeIndent(" }")

/**
 * Unwrapping keeps round trips from stacking adapters: a dispatcher turned into an executor and
 * back returns the same dispatcher.
 */
public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    when (this) {
        is DispatcherExecutor -> dispatcher ?: ExecutorDispatcher(this) // unwrap existing adapters
        else -> ExecutorDispatcher(this) // create new adapter
    }
