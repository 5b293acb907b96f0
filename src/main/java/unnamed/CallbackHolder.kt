package unnamed

import java.util.LinkedList

/**
 * A value that comes later, and the callbacks queued until it does; [callbacks] are those added
 * one by one (SwitchingFunction1 kind 27).
 */
class CallbackHolder(val kind: Int) {
    var value: Any? = null
    val queue = LinkedList<ServiceCallback>()
    val callbacks = ArrayList<Function1<Any?, Any?>>()
}
