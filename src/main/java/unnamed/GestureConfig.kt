/*
 * Value holder for a gesture's settings: four values come from the constructor and three flags are
 * fixed at true. equals, hashCode and toString are written by hand over all of them.
 */
package unnamed

class GestureConfig(
    val enabled: Boolean,
    val shouldCancelWhenOutside: Boolean,
    val hitSlop: HitSlop?,
    val testID: String?,
) {
    init {
        // Reads the gesture defaults, as the constructor always has.
        GestureDefaults.DEFAULT
    }

    /**
     * These three flags are never set by the constructor, so equality in practice depends only on
     * the four constructor values.
     */
    val disallowInterruption: Boolean = true
    val yieldsToContinuousGestures: Boolean = true
    val delaysChildPressedState: Boolean? = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GestureConfig) return false
        return enabled == other.enabled &&
            shouldCancelWhenOutside == other.shouldCancelWhenOutside &&
            hitSlop == other.hitSlop &&
            testID == other.testID &&
            disallowInterruption == other.disallowInterruption &&
            yieldsToContinuousGestures == other.yieldsToContinuousGestures &&
            delaysChildPressedState == other.delaysChildPressedState
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = result * 31 + shouldCancelWhenOutside.hashCode()
        // A null hitSlop or testID contributes 0 to the hash.
        result = result * 31 + (hitSlop?.hashCode() ?: 0)
        result = result * 31 + (testID?.hashCode() ?: 0)
        // shouldActivateOnStart is always false
        result = result * 31 + false.hashCode()
        result = result * 31 + disallowInterruption.hashCode()
        result = result * 31 + yieldsToContinuousGestures.hashCode()
        return result * 31 + (delaysChildPressedState?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val sb = StringBuilder("Config(enabled=")
        sb.append(enabled)
        sb.append(", shouldCancelWhenOutside=")
        sb.append(shouldCancelWhenOutside)
        sb.append(", hitSlop=")
        sb.append(hitSlop)
        sb.append(", testID=")
        sb.append(testID)
        sb.append(", shouldActivateOnStart=false, disallowInterruption=")
        sb.append(disallowInterruption)
        sb.append(", yieldsToContinuousGestures=")
        sb.append(yieldsToContinuousGestures)
        sb.append(", delaysChildPressedState=")
        return sb.append(delaysChildPressedState).append(")").toString()
    }
}
