package unnamed

/** Gesture handler hit slop: how far past each edge of the view a touch still counts, in px. */
data class HitSlop(val left: Float, val top: Float, val right: Float, val bottom: Float)
