/*
 * Holds an optional bitmap rendering that Java serialization skips, and compares instances by that
 * field alone.
 */
package unnamed

class TransientProps {
    @Transient
    @JvmField
    var bitmapRendering: BitmapRendering? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransientProps) {
            return false
        }
        if (bitmapRendering != other.bitmapRendering) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = (bitmapRendering?.hashCode() ?: 0) * 31
        // `0L.hashCode()` is 0, so the hash is the rendering's hash times 31, or 0 when it is
        // null.
        return 0L.hashCode() + result
    }

    override fun toString(): String {
        return "TransientProps(bitmapRendering=$bitmapRendering, duration=0)"
    }
}
