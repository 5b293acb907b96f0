// Stand-in for the messenger SDK's Conversation model, as the API server sends it.
package io.intercom.android.sdk.models

data class Conversation(
    val id: String = "",
    val parts: List<Part> = emptyList(),
    val isRead: Boolean = false,
    /** The admin who answered last; null before any did. */
    val lastAdmin: Participant? = null,
    val footerNotice: FooterNotice? = null,
) {
    /** The newest part; an empty part when the conversation has none. */
    val lastPart: Part get() = parts.lastOrNull() ?: Part()
}
