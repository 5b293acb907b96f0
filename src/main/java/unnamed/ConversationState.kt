package unnamed

import io.intercom.android.sdk.models.Config
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.ConversationResponse
import io.intercom.android.sdk.models.OpenMessengerResponse
import kotlinx.coroutines.flow.first

/** The state holder the reply composer resets; it holds a ConversationState. */
typealias MutableValueFlow = MutableStateHolder<Any?>

/** A message the user sent that the server has not taken yet, by its client-assigned id. */
data class PendingPart(val blocks: List<*>, val isSending: Boolean, val error: String?)

data class ArticleRef(val id: String)

/** One conversation screen: the conversation, once it exists, and the parts still being sent. */
data class ConversationState(
    @JvmField val conversationId: String? = null,
    @JvmField val conversation: Conversation? = null,
    val parts: Map<String, PendingPart> = emptyMap(),
    val openMessengerResponse: OpenMessengerResponse? = null,
    val articleRef: ArticleRef? = null,
    val openResult: ApiResult? = null,
    val composer: ComposerInputState? = null,
    /** What shows under the messages: a notice, a spacer or nothing (HiddenFooter). */
    @JvmField val footerState: Any? = null,
    val footerVisible: Boolean = false,
) : ConversationStateBase(parts) {
    /** The conversation a ticket made from this screen comes from. */
    val sourceId: String? get() = conversationId

    companion object {
        /**
         * The data class's copy as the compiled screen code calls it, with all its fields' places: a
         * clear bit of [mask] takes the value given, bit 16 the footer ([footer]) and bit 18 whether it
         * shows ([visible]); the other places are not kept here, so they stay.
         */
        @JvmStatic fun copyWith(
            state: ConversationState, a0: Any?, a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?, a7: Any?, a8: Any?,
            a9: Any?, a10: Any?, a11: Any?, i12: Int, i13: Int, footer: Any?, a15: Any?, visible: Boolean, a17: Any?, a18: Any?,
            a19: Any?, mask: Int,
        ) = state.copy(
            footerState = if (mask and (1 shl 16) == 0) footer else state.footerState,
            footerVisible = if (mask and (1 shl 18) == 0) visible else state.footerVisible,
        )
    }
}

enum class MessageStatus { MESSAGE_SENT, MESSAGE_FAILED }
enum class MessageType { NEW_CONVERSATION, NEW_COMMENT }

interface StatusListener {
    fun updateStatus(status: MessageStatus)
}

interface CommentSender {
    suspend fun refreshConversation(state: MutableStateHolder<ConversationState>, type: MessageType)
}

/** The server's answer to a new conversation. */
class ConversationResult(builder: ConversationResponse.Builder) {
    private val response = builder.build()
    val conversation: Conversation get() = response.conversation
    val config: Config get() = response.config
}

object MessageStatusHelper {
    /** Shows the message at once as sending. */
    @JvmStatic fun addPendingMessage(state: MutableStateHolder<ConversationState>, blocks: List<*>, clientAssignedId: String, preferences: MessengerPreferences) {
        update(state) { it.copy(parts = it.parts + (clientAssignedId to PendingPart(blocks, true, null))) }
    }

    @JvmStatic fun markFailed(state: MutableStateHolder<ConversationState>, clientAssignedId: String) {
        update(state) { current ->
            val part = current.parts[clientAssignedId] ?: return@update current
            current.copy(parts = current.parts + (clientAssignedId to part.copy(isSending = false, error = "failed")))
        }
    }

    private inline fun update(state: MutableStateHolder<ConversationState>, change: (ConversationState) -> ConversationState) {
        while (true) {
            val current = state.getValue()
            if (state.compareAndSet(current, change(current))) return
        }
    }
}

object FlowUtils {
    /** Suspends until the state matches [predicate], and returns that state. */
    suspend fun <T> first(state: MutableStateHolder<T>, predicate: (T) -> Boolean): T = state.flow.first { predicate(it) }
}
