// Stand-in for the messenger SDK's realtime ("nexus") connection config.
package io.intercom.android.nexus

data class NexusConfig(val endpoints: List<String> = emptyList(), val presenceHeartbeatInterval: Int = 0)
