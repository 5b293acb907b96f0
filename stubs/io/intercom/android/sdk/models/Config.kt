// Stand-in for the messenger SDK's Config model: the messenger settings the API server sends.
package io.intercom.android.sdk.models

import io.intercom.android.nexus.NexusConfig

data class Config(
    val name: String = "",
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val showIntercomLink: Boolean = false,
    val inboundMessages: Boolean = false,
    val showTeamPresence: Boolean = false,
    val rateLimitCount: Int = 100,
    val rateLimitPeriodMs: Long = 60000L,
    val userUpdateCacheMaxAgeMs: Long = 300000L,
    val newSessionThresholdMs: Long = 20000L,
    val softResetTimeoutMs: Long = 1000L,
    val metricsEnabled: Boolean = true,
    val audioEnabled: Boolean = true,
    val locale: String = "",
    val helpCenterLocale: String = "",
    val backgroundRequestsEnabled: Boolean = true,
    val helpCenterUrl: String = "",
    val helpCenterUrls: Set<String> = emptySet(),
    val helpCenterBaseUrls: Set<String> = emptySet(),
    val wallpaper: String = "",
    val launcherLogoUrl: String = "",
    val identityVerificationEnabled: Boolean = false,
    val teammateAccessEnabled: Boolean = true,
    val attributeCollectionEnabled: Boolean = false,
    val preventMultipleInbound: Boolean = false,
    val ticketsEnabled: Boolean = false,
    val modules: ConfigModules? = null,
    val nexusConfig: NexusConfig = NexusConfig(),
    val attachmentSettings: AttachmentSettings = AttachmentSettings.DEFAULT,
    val realtimeEnabled: Boolean = true,
    val conversationStateSyncSettings: ConversationStateSyncSettings = ConversationStateSyncSettings.DEFAULT,
    val crashReporting: CrashReporting? = null,
    val helpCenterEnabled: Boolean = false,
) {
    data class CrashReporting(val enabled: Boolean = true)

    companion object {
        /** The empty config: nothing received yet. */
        @JvmField val NULL = Config()
    }
}
