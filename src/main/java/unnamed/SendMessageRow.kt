package unnamed

/**
 * As a data class, equality and copy use teamPresenceState only.
 */
data class SendMessageRow(
    val teamPresenceState: TeamPresenceState,
) : SendMessageRowBase()
