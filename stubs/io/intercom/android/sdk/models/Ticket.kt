// Stand-in for the messenger SDK's Ticket model.
package io.intercom.android.sdk.models

data class Ticket(
    val id: String = "",
    val title: String = "",
    val ticketTypeId: Long? = null,
    val conversationId: String? = null,
    val currentStatus: Status = Status(),
    val isRead: Boolean? = null,
    val ticketAttributes: List<TicketAttribute> = emptyList(),
) {
    data class Status(val type: String = "", val title: String = "")

    /** A ticket attribute; the messenger's Gson picks the subclass from its "type". */
    sealed class TicketAttribute {
        class PrimitiveAttribute : TicketAttribute()
        class ListAttribute : TicketAttribute()
        class DateTimeAttribute : TicketAttribute()
        class FilesAttribute(val files: List<File> = emptyList()) : TicketAttribute() {
            class File(val url: String = "")
        }
        class UnSupported : TicketAttribute()
    }

    companion object {
        @JvmField val NULL = Ticket()
    }
}
