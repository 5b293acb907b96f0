// Stand-in for Compose UI's Modifier: an ordered chain of elements that a node keeps and prints.
package androidx.compose.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    /** One link of a chain. */
    interface Element : Modifier

    /**
     * The node an element puts in the layout tree. Its layout node attaches it (Compose's node
     * chain); while attached it has a coroutine scope on the main thread, cancelled on detach.
     */
    abstract class Node {
        var isAttached = false
            private set
        private var scope: CoroutineScope? = null

        /** The composition locals where its layout node was composed (LayoutNode sets them). */
        var compositionLocalMap: Map<*, *>? = null

        val coroutineScope: CoroutineScope
            get() = scope ?: CoroutineScope(Dispatchers.Main.immediate + Job()).also { scope = it }

        open fun onAttach() {}

        open fun onDetach() {}

        /** Compose's markAsAttached and runAttachLifecycle. */
        fun attach() {
            isAttached = true
            onAttach()
        }

        /** Compose's runDetachLifecycle and markAsDetached: the node's jobs end with it. */
        fun detach() {
            onDetach()
            isAttached = false
            scope?.cancel()
            scope = null
        }
    }

    /** The empty modifier. */
    companion object : Modifier {
        override infix fun then(other: Modifier): Modifier = other

        override fun toString() = "Modifier"
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun toString() = "$outer.$inner"
}
