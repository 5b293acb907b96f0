// Stand-in for the messenger SDK's AttachmentSettings model (upload limits).
package io.intercom.android.sdk.models

data class AttachmentSettings(
    val maxUploadSizeInMb: Int = 40,
    val acceptedFileTypes: Set<String> = emptySet(),
    /** Whether the composer offers files and GIFs. */
    val uploadsEnabled: Boolean = true,
    val gifsEnabled: Boolean = true,
) {
    fun maxUploadSizeBytes(): Long = maxUploadSizeInMb * 1024L * 1024L

    /** The limit as the messenger shows it. */
    fun maxUploadSizeText(): String = "${maxUploadSizeInMb}MB"

    companion object {
        @JvmField val DEFAULT = AttachmentSettings()
    }
}
