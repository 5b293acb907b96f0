package unnamed

/** The gesture handler's default config: enabled, not cancelled outside, no hit slop or test id. */
object GestureDefaults {
    @JvmField
    val DEFAULT = GestureConfig(true, false, null, null)
}
