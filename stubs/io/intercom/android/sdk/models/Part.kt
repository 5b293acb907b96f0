// Stand-in for the messenger SDK's Part model (one message of a conversation), with the builder
// that sample and preview parts are made with.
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
    val messageStyle: MessageStyle? = MessageStyle.CHAT,
    /** The conversation's opening message rather than a reply. */
    val isInitialMessage: Boolean = false,
    val metadata: Metadata? = null,
    val form: Form? = null,
) {
    /** Who wrote the part; set once the part is built. */
    var participant: Participant? = null

    constructor(builder: Builder) : this(
        blocks = builder.blocks.map { it.build().let { block -> mapOf("type" to block.type, "text" to block.text) } },
        messageStyle = builder.messageStyle,
        isInitialMessage = builder.isInitialMessage,
        metadata = builder.metadata,
        form = builder.form,
    )

    class Builder {
        var blocks: List<Block.Builder> = emptyList()
        var metadata: Metadata? = null
        var isInitialMessage = false
        var messageStyle = MessageStyle.CHAT
        var form: Form? = null

        fun withBlocks(blocks: List<Block.Builder>) = apply { this.blocks = blocks }
        fun withMetadata(metadata: Metadata?) = apply { this.metadata = metadata }
        fun withIsInitialMessage(initial: Boolean) = apply { isInitialMessage = initial }
        fun withMessageStyle(style: MessageStyle) = apply { messageStyle = style }
        fun withForm(form: Form?) = apply { this.form = form }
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
