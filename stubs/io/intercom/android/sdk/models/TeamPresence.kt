// Stand-in for the messenger SDK's TeamPresence model (active teammates shown in the messenger).
package io.intercom.android.sdk.models

data class TeamPresence(val activeAdmins: List<Participant> = emptyList()) {
    companion object {
        @JvmField val NULL = TeamPresence()
    }
}
