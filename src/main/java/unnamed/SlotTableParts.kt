package unnamed

/**
 * A change to a slot table (Compose runtime's Operation): it reads ints int and objects object
 * arguments. defaults is the Kotlin default-argument mask of the constructor call.
 */
abstract class GroupMoveBase(@JvmField val ints: Int, @JvmField val objects: Int, defaults: Int) {
    abstract fun execute(
        args: OperationArgs,
        applier: NodeApplier?,
        writer: SlotTableWriter,
        tracker: LifecycleTracker?,
        errorContext: OperationErrorContext?,
    )
}

/** The arguments an operation is executed with. */
class OperationArgs(private val ints: IntArray, private val objects: Array<Any?>) {
    fun getInt(index: Int) = ints[index]
}

/** What applies node changes while operations run (Compose's Applier). */
interface NodeApplier

/** What hears of remembered values entering and leaving (Compose's RememberManager). */
interface LifecycleTracker

/** Adds where an operation failed to its error (Compose's OperationErrorContext). */
interface OperationErrorContext

/**
 * A place in a slot table that follows its group when groups move: a group index, or below zero
 * a count back from the table's end.
 */
class SlotAnchor(@JvmField var location: Int)

object AnchorSearch {
    /**
     * The position in anchors (sorted by location) of the anchor at index, or where one would go.
     * effectiveSize turns locations counted from the end into indexes.
     */
    @JvmStatic
    fun locationOf(anchors: ArrayList<*>, index: Int, effectiveSize: Int): Int {
        var low = 0
        var high = anchors.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val location = (anchors[mid] as SlotAnchor).location
            val at = if (location < 0) effectiveSize + location else location
            when {
                at < index -> low = mid + 1
                at > index -> high = mid - 1
                else -> return mid
            }
        }
        return low
    }
}
