/*
 * Flow collector that stores the first value for which block returns true, then stops collection
 * by throwing AbortCollectionException; non-matching values pass silently.
 */
package unnamed

class TransformingCollector(
    val block: suspend (T: Any?) -> Boolean,
    val valueHolder: ChildJobHolder,
    val kind: Int,
) : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val predicateMatch = block(value)
        if (predicateMatch) {
            valueHolder.value = value
            throw AbortCollectionException(this@TransformingCollector)
        }
    }
}
