package unnamed

/**
 * A map filled with put; build hands back the filled map itself, as its readers keep the
 * builder's type.
 */
class MapBuilder<K, V> : LinkedHashMap<K, V>() {
    fun build(): MapBuilder<K, V> = this
}
