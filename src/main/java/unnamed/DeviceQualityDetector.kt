package unnamed

import android.app.ActivityManager
import android.content.Context

/** Reads the device's hardware and compares it with the profile thresholds. */
object DeviceQualityDetector {
    val LOW_THRESHOLD = HardwareInfo(2L * 1024 * 1024 * 1024, 4, null, null)
    val MEDIUM_THRESHOLD = HardwareInfo(4L * 1024 * 1024 * 1024, 6, null, null)

    fun readHardwareInfo(context: Context): HardwareInfo {
        val memoryInfo = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
        val metrics = context.resources.displayMetrics
        DeviceInfo.isLargeScreen = context.resources.configuration.smallestScreenWidthDp >= 600
        return HardwareInfo(memoryInfo.totalMem, Runtime.getRuntime().availableProcessors(), metrics.widthPixels, metrics.heightPixels)
    }

    /** Below when memory or cores are under the threshold's. */
    fun isBelow(info: HardwareInfo, threshold: HardwareInfo): Boolean =
        info.totalMemoryBytes < threshold.totalMemoryBytes || info.cpuCores < threshold.cpuCores
}
