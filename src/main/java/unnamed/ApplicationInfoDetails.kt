package unnamed

/** The Android side of ApplicationInfo: the app's package and version. */
data class ApplicationInfoDetails(
    val packageName: String,
    val versionName: String,
)
