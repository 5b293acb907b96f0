/*
 * Builds a one-argument function whose `kind` picks one of two jobs. Kind 0 places a measured item
 * inside a box using the policy's alignment and the context's layout direction. Kind 1 keeps a
 * KeyedItemRegistry in step with a list of names, then records one named item and returns a handle
 * to it. Each public constructor fixes its kind, and `invoke` casts the stored fields back to
 * match.
 */
package unnamed

class GroupLayoutAction private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val key: Any?,
    @JvmField val value: Any?,
    @JvmField val index: Int,
    @JvmField val stamp: Int,
    @JvmField val payload: Any?
) : Function1<Any?, Any?> {

    constructor(owner: KeyedItemRegistry, key: String, index: Int, value: Any?, stamp: Int, payload: List<*>) :
            this(1, owner, key, value, index, stamp, payload)

    constructor(owner: Placeable, key: MeasurableItem, value: MeasureContext, index: Int, stamp: Int, payload: BoxMeasurePolicy) :
            this(0, owner, key, value, index, stamp, payload)

override fun invoke(data: Any?): Any? {
    when(kind) {
        0-> { val itemNode = owner as Placeable
            val measurable = key as MeasurableItem
            val measureContext: IntrinsicContext = value as MeasureContext
            val policy = payload as BoxMeasurePolicy
            val scope = data as DrawScope
            // `index` and `stamp` are passed straight through as placement arguments for this
            // item.
            BoxKt.placeWithAlignment(scope, itemNode,
                measurable,
                measureContext.layoutDirection
                , index, stamp, policy.alignment)
            return Unit }

        else-> { val registry = owner as KeyedItemRegistry
            val itemName = key as String
            val names = payload as List<*>
            val entries = registry.entries
            val positions = registry.positions
            // The registry is pruned only when `stamp` differs from its version. Repeat calls with
            // the same stamp skip straight to recording the item.
            if (registry.version != stamp) {
                registry.version = stamp
                registry.cache.clear()
                val groupIndexByName = HashMap<String, Int>(names.size)
                names.forEachIndexed { position, name ->
                    groupIndexByName.put(name as String, position)
                }
                // Surviving positions take their index in the new list. For example, with names
                // ["a","b"] and positions {a:5, c:1}, the result is {a:0}, and c's entry is also
                // removed from `entries`.
                val kept = positions.keys.mapNotNull { groupName ->
                    groupIndexByName.get(groupName)?.let { groupName to it }
                }
                positions.clear()
                positions.putAll(kept)
                val keyIterator = entries.keys.iterator()
                while (keyIterator.hasNext()) {
                    if (!groupIndexByName.containsKey(keyIterator.next() as String)) {
                        keyIterator.remove()
                    }
                }
                registry.snapshot = null
                registry.notifyChanged()
            }
            // The item is stored only if `names[index]` equals its name. Continuing the example,
            // index 1 with name "b" adds b:1. An out-of-range or mismatched index stores nothing,
            // but a handle is still returned.
            if (index >= 0 && index < names.size && names.get(index) == itemName) {
                positions.put(itemName, index)
                entries.put(itemName, value)
                registry.notifyChanged()
            }
            return RegistryEntryHandle(registry, itemName, value, 3) }
    }
}
}
