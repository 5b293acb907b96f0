// Stand-in for the messenger SDK's ConversationStateSyncSettings model.
package io.intercom.android.sdk.models

data class ConversationStateSyncSettings(val enabled: Boolean = false, val intervalMs: Long = 0L) {
    companion object {
        @JvmField val DEFAULT = ConversationStateSyncSettings()
    }
}
