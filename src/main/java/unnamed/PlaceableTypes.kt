package unnamed

// What Placeable names besides its constraints (PackedConstraints, in MultiHolderParts.kt).

object ConstraintDefaults {
    /** No bounds: minimums 0, maximums unbounded. */
    @JvmField val UNSPECIFIED = (0xFFFFL shl 16) or (0xFFFFL shl 48)
}

/** Draws a placed child's layer. */
interface LayerBlock
