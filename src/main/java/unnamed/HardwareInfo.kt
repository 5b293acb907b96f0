package unnamed

/** What the device has: memory, CPU cores and screen size in pixels (null when unknown). */
data class HardwareInfo(
    val totalMemoryBytes: Long,
    val cpuCores: Int,
    val screenWidth: Int?,
    val screenHeight: Int?,
)
