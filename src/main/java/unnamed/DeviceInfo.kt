package unnamed

object DeviceInfo {
    /** Set when the hardware is read: a smallest width of 600dp or more. */
    @Volatile var isLargeScreen = false
}
