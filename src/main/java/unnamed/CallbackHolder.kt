package unnamed

/** Callbacks added one by one (SwitchingFunction1 kind 27). */
class CallbackHolder {
    val callbacks = ArrayList<Function1<Any?, Any?>>()
}
