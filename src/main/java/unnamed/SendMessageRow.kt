/*
 * Data row carrying a TeamPresence value, as a SendMessageRowBase subtype.
 */
package unnamed

import io.intercom.android.sdk.models.TeamPresence

data class SendMessageRow(
    val teamPresenceState: TeamPresence,
) : SendMessageRowBase()
