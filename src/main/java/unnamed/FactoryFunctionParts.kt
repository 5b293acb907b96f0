package unnamed

import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.ProvidableCompositionLocal
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// The types FactoryFunction's kinds make or touch. No code of this repository creates a
// FactoryFunction except the messenger's Gson (kind 17) and the composition locals below.

/** Compose's Android UI dispatcher: runs work through the main looper's handler, with a frame clock on the choreographer. */
class UiDispatcher(val choreographer: Choreographer, val handler: Handler) : CoroutineDispatcher() {
    @JvmField val frameElement = FrameClock(choreographer)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    companion object
}

/** The frame clock element of a UI dispatcher's context. */
class FrameClock(val choreographer: Choreographer) : AbstractCoroutineContextElement(FrameClock) {
    companion object Key : CoroutineContext.Key<FrameClock>
}

/** The main thread's Choreographer, taken on the main thread (the only kind this repository names, 2). */
class BlockingTask(val kind: Int, val target: Any?, val flags: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = Choreographer.getInstance()
}

object Lazies { @JvmStatic fun of(value: Any?) = lazyOf(value) }

/** A pool of up to [maxPoolSize] reusable decode buffers. */
class BufferPool(val maxPoolSize: Int)

class DefaultFactory

// Composition locals whose defaults are FactoryFunction kinds; those kinds read them.
object ColorDefaults { @JvmField val instance = ColorSchemeValue(FactoryFunction(8)) }
object ColorOverrides { @JvmField val instance = ColorSchemeValue(FactoryFunction(22)) }
class ShapeValue(defaultFactory: () -> Any?) : ProvidableCompositionLocal<Any?>(defaultFactory)
object ShapeDefaults { @JvmField val instance = ShapeValue(FactoryFunction(24)) }
object DisplayScale { @JvmField val defaultScale = 1f }
