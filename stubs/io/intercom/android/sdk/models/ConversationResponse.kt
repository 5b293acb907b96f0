// Stand-in for the messenger SDK's ConversationResponse: the server's answer to a new conversation.
package io.intercom.android.sdk.models

class ConversationResponse(val conversation: Conversation, val config: Config) {
    /** Gson fills the builder; build() puts in defaults for what the answer left out. */
    class Builder {
        var conversation: Conversation? = null
        var config: Config? = null

        fun build() = ConversationResponse(conversation ?: Conversation(), config ?: Config.NULL)
    }
}
