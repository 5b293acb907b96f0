// Stand-in for Compose runtime's snapshot state: a value whose readers (the restart scopes composing
// when it was read) are recomposed after it changes. There are no snapshots; a write invalidates the
// readers and asks the Recomposer for a pass on the main thread.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.WeakHashMap
import unnamed.RecomposeScope
import unnamed.UiComposerImpl

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

interface MutableFloatState : State<Float> {
    var floatValue: Float
}

fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotMutableState(value)

fun mutableFloatStateOf(value: Float): MutableFloatState = SnapshotFloatState(value)

/** A state's readers, invalidated when it changes. */
private class Readers {
    private val scopes = HashSet<RecomposeScope>()

    @Synchronized fun read() {
        UiComposerImpl.currentScope()?.let { scopes.add(it) }
    }

    @Synchronized fun changed() {
        scopes.forEach { it.invalidate() }
        scopes.clear()
        Recomposer.scheduleRecompose()
    }
}

private class SnapshotMutableState<T>(private var current: T) : MutableState<T> {
    private val readers = Readers()
    override var value: T
        get() = current.also { readers.read() }
        set(value) {
            if (value != current) {
                current = value
                readers.changed()
            }
        }

    override fun toString() = "MutableState(value=$current)"
}

/** A float state: a MutableState of its value. */
private class SnapshotFloatState(initial: Float) : MutableFloatState {
    private val state = SnapshotMutableState(initial)
    override val value get() = floatValue
    override var floatValue: Float
        get() = state.value
        set(value) {
            state.value = value
        }
}

/**
 * Compose runtime's Recomposer: recomposes the invalidated scopes of the live compositions on the
 * main thread, once after a burst of state changes, as a frame would.
 */
object Recomposer {
    private val compositions = Collections.newSetFromMap(WeakHashMap<UiComposerImpl, Boolean>())
    private var main: Handler? = null
    private val pass = Runnable { synchronized(this) { compositions.toList() }.forEach { it.recompose() } }

    @Synchronized fun register(composer: UiComposerImpl) {
        compositions.add(composer)
    }

    /** Posts one pass; a pass already waiting in the main queue takes these changes too. */
    @Synchronized fun scheduleRecompose() {
        val handler = main?.takeIf { it.looper === Looper.getMainLooper() } ?: Handler(Looper.getMainLooper()).also { main = it }
        if (!handler.hasCallbacks(pass)) handler.post(pass)
    }
}
