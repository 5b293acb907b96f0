// Stand-in for Compose UI's Modifier: an ordered chain of elements that a node keeps and prints.
package androidx.compose.ui

interface Modifier {
    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    /** One link of a chain. */
    interface Element : Modifier

    /** The node an element puts in the layout tree. */
    abstract class Node

    /** The empty modifier. */
    companion object : Modifier {
        override infix fun then(other: Modifier): Modifier = other

        override fun toString() = "Modifier"
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun toString() = "$outer.$inner"
}
