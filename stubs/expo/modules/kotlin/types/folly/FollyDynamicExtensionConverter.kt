// Stand-in for Expo's FollyDynamicExtensionConverter: keeps a value JS can't hold (a byte array)
// under a key string that JS hands back.
package expo.modules.kotlin.types.folly

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class FollyDynamicExtensionConverter {
    companion object {
        private val values = ConcurrentHashMap<String, Any>()
        private val ids = AtomicInteger()

        fun put(value: Any): String = "__expo_dynamic_extension__#${ids.incrementAndGet()}".also { values[it] = value }

        fun get(key: String): Any? = values.remove(key)
    }
}
