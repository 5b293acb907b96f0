package unnamed

/** A slot that a callee fills and its caller reads afterwards (an object reference cell). */
class ChildJobHolder {
    @JvmField var value: Any? = null
}
