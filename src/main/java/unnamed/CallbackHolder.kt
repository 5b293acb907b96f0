package unnamed

import java.util.LinkedList

/** A value that comes later, and the callbacks queued until it does. */
class CallbackHolder(val kind: Int) {
    var value: Any? = null
    val queue = LinkedList<ServiceCallback>()
}
