package unnamed

// Own classes of Expo UI's views, records and module bodies (issue 16).

/** A view prop's current value, as JS last set it (Compose's State of the prop). */
class PropState(override val value: Any?) : ScrollCallbacks {
    override fun toString() = "PropState($value)"
}
