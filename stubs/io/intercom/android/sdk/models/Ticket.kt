// Stand-in for the messenger SDK's Ticket model.
package io.intercom.android.sdk.models

data class Ticket(
    val id: String = "",
    val title: String = "",
    val ticketTypeId: Long? = null,
    val conversationId: String? = null,
    val currentStatus: Status = Status(),
    val isRead: Boolean? = null,
) {
    data class Status(val type: String = "", val title: String = "")

    companion object {
        @JvmField val NULL = Ticket()
    }
}
