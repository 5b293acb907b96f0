// Stand-in for the messenger SDK's Part model (one message of a conversation), with the builder
// that parts written on this device, and sample and preview parts, are made with.
package io.intercom.android.sdk.models

import io.intercom.android.sdk.blocks.lib.models.Block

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
    val messageStyle: MessageStyle? = MessageStyle.CHAT,
    /** The conversation's opening message rather than a reply. */
    val isInitialMessage: Boolean = false,
    val metadata: Metadata? = null,
    val form: Form? = null,
) {
    /** Who wrote the part; set on a part built locally. */
    var participant: Participant? = null
    var messageState = MessageState.NORMAL

    enum class MessageState { NORMAL, SENDING, FAILED }

    constructor(builder: Builder) : this(
        id = builder.clientAssignedUuid ?: "", createdAt = builder.createdAt, clientAssignedUuid = builder.clientAssignedUuid,
        blocks = builder.blocks, messageStyle = builder.messageStyle, isInitialMessage = builder.isInitialMessage,
        metadata = builder.metadata, form = builder.form,
    )

    /** A part written on this device, before the server has it, or a sample part. */
    class Builder {
        var blocks: List<Map<String, Any?>> = emptyList()
            private set
        var createdAt = 0L
            private set
        var clientAssignedUuid: String? = null
            private set
        var metadata: Metadata? = null
            private set
        var isInitialMessage = false
            private set
        var messageStyle = MessageStyle.CHAT
            private set
        var form: Form? = null
            private set

        /** The blocks as maps, or as block builders (which are built into their type and text). */
        @Suppress("UNCHECKED_CAST")
        fun withBlocks(blocks: List<*>) = apply {
            this.blocks = blocks.map { block ->
                if (block is Block.Builder) block.build().let { mapOf("type" to it.type, "text" to it.text) } else block as Map<String, Any?>
            }
        }
        fun withCreatedAt(seconds: Long) = apply { createdAt = seconds }
        fun withClientAssignedUuid(uuid: String) = apply { clientAssignedUuid = uuid }
        fun withMetadata(metadata: Metadata?) = apply { this.metadata = metadata }
        fun withIsInitialMessage(initial: Boolean) = apply { isInitialMessage = initial }
        fun withMessageStyle(style: MessageStyle) = apply { messageStyle = style }
        fun withForm(form: Form?) = apply { this.form = form }
        fun build() = Part(this)
    }

    companion object {
        /** The part that stands for none. */
        @JvmField val NULL = Part()
    }
}

enum class MessageStyle { CHAT, NOTE, POST, ATTRIBUTE_COLLECTOR }

/** A form a part asks the user to fill in (the attribute collector). */
class Form(val type: String, val attributes: List<Attribute>, val submitted: Boolean)

/** A field of a form: its name, label and value type. */
class Attribute(val identifier: String, val name: String, val type: String, val isSubmitted: Boolean, val value: String?) {
    /** Kotlin's default-argument constructor as Java calls it: [defaults] leaves out what follows [isSubmitted]. */
    constructor(identifier: String, name: String, type: String, isSubmitted: Boolean, value: String?, options: List<String>?,
        renderType: String?, customBotControl: Any?, defaults: Int, marker: Any?) : this(identifier, name, type, isSubmitted, null)
}
