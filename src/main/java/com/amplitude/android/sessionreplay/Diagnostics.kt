/*
 * Records the most recent error as one "where: message" string and defines the data shapes a
 * diagnostics report is built from. The Throwable overload formats the class name and message,
 * then hands off to the string overload. Each call overwrites the earlier value, so only the
 * latest error survives. The field is volatile, so a write on one thread is seen by readers on
 * others.
 */
package com.amplitude.android.sessionreplay

/** Keeps the last error seen, for the diagnostics event sent once per session. */
object Diagnostics {
    @Volatile
    var lastError: String? = null
        private set

    /**
     * For example, IOException("timeout") tracked at "upload" becomes "upload: IOException:
     * timeout"; a null message is written as "null".
     */
    fun trackError(error: Throwable, where: String) = trackError(error.javaClass.simpleName + ": " + error.message, where)

    fun trackError(error: String, where: String) {
        lastError = "$where: $error"
    }

    data class ReplayConfig(
        val sampleRate: Double,
        val maskLevel: String,
        val lowMemoryMode: Boolean,
        val storageLimitBytes: Long,
        val bandwidthLimitBytes: Int,
    )

    data class DiagnosticsSnapshot(
        val sessionId: String,
        val library: String,
        val sdkInt: Int,
        val isLargeScreen: Boolean,
        val qualityProfile: String,
        val totalMemoryBytes: Long,
        val cpuCores: Int,
        val screenWidth: Int?,
        val screenHeight: Int?,
        val manufacturer: String,
        val replayConfig: ReplayConfig,
        val diskUsedBytes: Long,
        val diskPercentUsed: Double,
        val maxHeapBytes: Long,
        val memoryAvailableBytes: Long,
        val storedEventCount: Long,
        val lastUploadTime: Long?,
        val uploadCount: Int,
        val uploadFailureCount: Int,
        val lastError: String?,
        val isThrottled: Boolean,
        val throttledCount: Int,
    )
}
