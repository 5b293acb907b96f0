package unnamed

/**
 * A layout's constraints packed in a long: minimum and maximum width and height, 16 bits each
 * (min width lowest); a maximum of 0xFFFF is unbounded.
 */
class PackedConstraints(@JvmField val value: Long) {
    companion object {
        private const val INFINITE = 0xFFFF

        private fun field(constraints: Long, index: Int) = (constraints ushr (index * 16)).toInt() and 0xFFFF
        private fun max(constraints: Long, index: Int) = field(constraints, index).let { if (it == INFINITE) Int.MAX_VALUE else it }

        @JvmStatic fun equal(a: Long, b: Long) = a == b
        @JvmStatic fun minWidth(constraints: Long) = field(constraints, 0)
        @JvmStatic fun maxWidth(constraints: Long) = max(constraints, 1)
        @JvmStatic fun minHeight(constraints: Long) = field(constraints, 2)
        @JvmStatic fun maxHeight(constraints: Long) = max(constraints, 3)
    }
}

object ConstraintDefaults {
    /** No bounds: minimums 0, maximums unbounded. */
    @JvmField val UNSPECIFIED = (0xFFFFL shl 16) or (0xFFFFL shl 48)
}

/** Draws a placed child's layer. */
interface LayerBlock
/** The constraints a child is measured with. */
interface Constraints
