package unnamed

import android.view.View
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Node ids for replay snapshots. 0, 1 and 2 are the fixed body, style and screen nodes; a view
 * keeps its id while it lives, so that later snapshots can be diffed against earlier ones.
 */
object IdGenerator {
    private val counter = AtomicInteger(2)
    private val viewIds = WeakHashMap<View, Int>()

    @JvmStatic
    fun nextId(): Int = counter.incrementAndGet()

    fun idOf(view: View): Int = synchronized(viewIds) { viewIds.getOrPut(view) { nextId() } }
}
