// Stand-in for the messenger SDK's AttachmentSettings model (upload limits).
package io.intercom.android.sdk.models

data class AttachmentSettings(
    val maxUploadSizeInMb: Int = 40,
    val acceptedFileTypes: Set<String> = emptySet(),
) {
    companion object {
        @JvmField val DEFAULT = AttachmentSettings()
    }
}
