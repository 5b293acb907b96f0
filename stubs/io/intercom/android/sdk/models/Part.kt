// Stand-in for the messenger SDK's Part model (one message of a conversation).
package io.intercom.android.sdk.models

data class Part(
    val id: String = "",
    val isAdmin: Boolean = false,
    /** Seconds since the epoch. */
    val createdAt: Long = 0L,
    val deliveryOption: DeliveryOption = DeliveryOption.FULL,
    val clientAssignedUuid: String? = null,
    val blocks: List<Map<String, Any?>> = emptyList(),
    val replyOptions: List<ReplyOption> = emptyList(),
    /** An event (such as "assigned") rather than a message. */
    val isEvent: Boolean = false,
) {
    /** Who wrote the part; set on a part built locally. */
    var participant: Participant? = null
    var messageState = MessageState.NORMAL

    enum class MessageState { NORMAL, SENDING, FAILED }

    /** A part written on this device, before the server has it. */
    class Builder {
        private var blocks: List<Map<String, Any?>> = emptyList()
        private var createdAt = 0L
        private var clientAssignedUuid: String? = null

        fun withBlocks(blocks: List<Map<String, Any?>>) = apply { this.blocks = blocks }
        fun withCreatedAt(seconds: Long) = apply { createdAt = seconds }
        fun withClientAssignedUuid(uuid: String) = apply { clientAssignedUuid = uuid }
        fun build() = Part(id = clientAssignedUuid ?: "", createdAt = createdAt, clientAssignedUuid = clientAssignedUuid, blocks = blocks)
    }

    companion object {
        /** The part that stands for none. */
        @JvmField val NULL = Part()
    }
}
