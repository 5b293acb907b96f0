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
    val conversationId: String? = null,
    val conversation: Conversation? = null,
    val parts: Map<String, PendingPart> = emptyMap(),
    val openMessengerResponse: OpenMessengerResponse? = null,
    val articleRef: ArticleRef? = null,
    val openResult: ApiResult? = null,
    val composer: ComposerInputState? = null,
)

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
        update(state) { s ->
            val part = s.parts[clientAssignedId] ?: return@update s
            s.copy(parts = s.parts + (clientAssignedId to part.copy(isSending = false, error = "failed")))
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
