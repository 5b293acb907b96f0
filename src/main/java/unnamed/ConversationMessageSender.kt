/*
 * Sends a user message either as a reply to an existing conversation or as the request that
 * creates a new one. Each request posts a JSON body built from shared base params plus its own
 * fields. `sendMessage` first adds a pending part keyed by `clientAssignedId`. It then uses the
 * `sending` flag so that only one caller creates a conversation, while the others wait on the
 * state until an id appears or their part stops sending. `handleMessageResult` and
 * `handleCommentResult` report the outcome to `statusListener` and update the shared state with
 * compare-and-set loops.
 */
package unnamed

import android.os.Build
import com.google.gson.Gson
import io.intercom.android.sdk.models.ConversationResponse.Builder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ConversationMessageSender(
    val service: MessengerSession,
    val commentSender: CommentSender,
    val statusListener: StatusListener
) {
    val preferences = AppContainer.get().preferences
    val conversationStore = AppContainer.get().conversationStore()
    /**
     * True while a create-conversation request is in flight. It is set by `compareAndSet` in
     * `sendMessage` and cleared in `handleMessageResult` on every outcome.
     */
    val sending = AtomicBoolean(false)

    suspend fun sendMessage(
        state: MutableStateHolder<ConversationState>,
        blocks: List<*>,
        clientAssignedId: String,
    ) {
        MessageStatusHelper.addPendingMessage(state, blocks, clientAssignedId, preferences)
        // The reply path runs when an id already exists or another caller already holds the flag.
        // The create path runs only when there is no id and this call switched the flag from false
        // to true.
        if (state.getValue().conversationId != null || !sending.compareAndSet(false, true)) {
            // Wait for the conversation to be created before replying to it
            val pendingState = FlowUtils.first(state) {
                // Waits until an id is set or this part is no longer sending, for example after
                // the reset loop in `handleMessageResult` clears `isSending`. Without the second
                // condition, waiters would never resume after the creating request fails.
                it.conversationId != null || it.parts[clientAssignedId]?.isSending != true
            }
            // Sends nothing if the part is gone or has stopped sending.
            val reply = pendingState.parts[clientAssignedId] ?: return
            if (!reply.isSending) {
                return
            }
            val conversationId = pendingState.conversationId ?: return
            val conversation = state.getValue().conversation

            // Timestamp of the newest admin part, read from the latest state rather than from
            // `pendingState`.
            val lastAdminPartCreatedAt = conversation?.parts
                ?.lastOrNull { it.isAdmin }
                ?.createdAt

            val requestParams = service.requestParams
            val requestMap = HashMap<String, Any>()
            requestMap["app_id"] = requestParams.appConfig.appId
            requestMap["type"] = "user"
            requestMap["message_type"] = "comment"
            requestMap["user"] = requestParams.userIdentity.toParams()

            requestParams.addCommonParams(requestMap)
            requestMap["blocks"] = blocks
            requestMap["client_assigned_uuid"] = clientAssignedId

            // `createdAt` is treated as seconds and multiplied to milliseconds; for example, 1
            // becomes 1000 ms and is formatted "1970-01-01T00:00:01Z". `java.time` is only
            // available from API 26, so older devices use `SimpleDateFormat` pinned to UTC for the
            // same output on whole seconds.
            lastAdminPartCreatedAt?.let { timestamp ->
                requestMap["last_admin_part_created_at"] = if (Build.VERSION.SDK_INT >= 26) {
                    DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(timestamp * 1000))
                } else {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(timestamp * 1000)
                }
            }

            val p = AppContainer.get()
            val baseParams = p.preferences.baseParams()
            p.paramsProvider.get().appendTo(baseParams)
            // Request fields are added last, so they override base params that have the same key.
            baseParams.putAll(requestMap)

            val requestBody =
                JsonUtils.toJson(baseParams)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            val result =
                service.api.replyToConversation(conversationId, requestBody)
            handleCommentResult(state, clientAssignedId, result)
        } else {
            // The create path reads optional context from the current state, and each absent value
            // leaves its key out of the request.
            val lastSuccessfulState = state.getValue()
            val openResponse = lastSuccessfulState.openMessengerResponse
            val botIntro = openResponse?.botIntro
            val articleId = lastSuccessfulState.articleRef?.id
            val resolutionBotBehaviorVersionId = openResponse?.resolutionBotBehaviorVersionId
            val composerSuggestions = openResponse?.composerSuggestions?.suggestions
            val snapshotId = openResponse?.composerSuggestions?.snapshotId
            val messengerOpenRequestId = openResponse?.messengerOpenRequestId

            val requestParams = service.requestParams
            val requestMap1 = HashMap<String, Any>()
            requestMap1["app_id"] = requestParams.appConfig.appId
            requestMap1["user"] = requestParams.userIdentity.toParams()
            requestParams.addCommonParams(requestMap1)
            requestMap1["blocks"] = blocks
            requestMap1["client_assigned_uuid"] = clientAssignedId
            botIntro?.let {
                requestMap1["bot_intro"] = it
            }
            articleId?.let {
                requestMap1["article_id"] = it
            }
            resolutionBotBehaviorVersionId?.let {
                requestMap1["resolution_bot_behavior_version_id"] = it
            }
            composerSuggestions?.let {
                // Suggestions are sent as a JSON string produced by Gson, not as a nested object.
                requestMap1["composer_suggestions"] = Gson().toJson(it)
            }
            snapshotId?.let {
                requestMap1["snapshot_id"] = it
            }
            messengerOpenRequestId?.let {
                requestMap1["messenger_open_request_id"] = it
            }

            val p = AppContainer.get()
            val requestMap = p.preferences.baseParams()
            p.paramsProvider.get().appendTo(requestMap)
            // Same ordering as the reply path: request fields win over base params.
            requestMap.putAll(requestMap1)

            val requestBody2 =
                JsonUtils.toJson(requestMap)
                    .toRequestBody("application/json; charset=utf-8".toMediaType())
            val result =
                service.api.createConversation(requestBody2)
            handleMessageResult(state, clientAssignedId, result)
        }
    }

    private suspend fun handleMessageResult(
        state: MutableStateHolder<ConversationState>,
        clientAssignedId: String,
        result: ApiResult
    ) {
        when (result) {
            is ServerErrorResult -> {
                // Clearing the flag on failure lets a later send try to create the conversation
                // again.
                sending.set(false)
                statusListener.updateStatus(MessageStatus.MESSAGE_FAILED)
                // An inbound conversation is already open: reset every part instead of marking this one failed
                if (result.errorCode == "inbound_conversation_already_open") {
                    // Retries whenever the state changed between the read and the write, so no
                    // concurrent update is lost.
                    while (true) {
                        val current = state.getValue()
                        val updated = current.copy(
                            parts = current.parts.mapValues {
                                it.value.copy(isSending = false, error = null)
                            }
                        )
                        if (state.compareAndSet(current, updated)) break
                    }
                    return
                }
                MessageStatusHelper.markFailed(state, clientAssignedId)
            }

            is NetworkErrorResult, is ClientErrorResult -> {
                sending.set(false)
                statusListener.updateStatus(MessageStatus.MESSAGE_FAILED)
                MessageStatusHelper.markFailed(state, clientAssignedId)
            }

            is SuccessResult -> {
                statusListener.updateStatus(MessageStatus.MESSAGE_SENT)

                val response = ConversationResult(result.body as Builder)

                // The conversation event and config update happen before local state changes.
                conversationStore.eventFlowSource.emit(ConversationEvent(response.conversation))
                conversationStore.updateFromConfig(response.config)
                // Removing the placeholder and setting conversationId in one update releases sends
                // waiting in the reply path. The flag is cleared only after it, so a send meanwhile
                // waits for the id instead of creating a second conversation.
                while (true) {
                    val current = state.getValue()
                    val parts = state.getValue().parts.toMutableMap()
                    parts.remove(clientAssignedId)
                    val conversation = response.conversation
                    val updated = current.copy(
                        parts = parts,
                        conversation = conversation,
                        conversationId = conversation.id
                    )
                    if (state.compareAndSet(current, updated)) break
                }
                // Cleared only after `conversationId` is stored, so a send in the gap takes the
                // reply path.
                sending.set(false)
            }
        }
    }

    private suspend fun handleCommentResult(
        state: MutableStateHolder<ConversationState>,
        clientAssignedId: String,
        result: ApiResult
    ) {
        when (result) {
            is ServerErrorResult, is NetworkErrorResult, is ClientErrorResult -> {
                // The reply path never sets `sending`, so it leaves the flag alone here.
                statusListener.updateStatus(MessageStatus.MESSAGE_FAILED)
                MessageStatusHelper.markFailed(state, clientAssignedId)
            }

            is SuccessResult -> {
                statusListener.updateStatus(MessageStatus.MESSAGE_SENT)
                // On success the conversation is refreshed, and the pending part is not removed
                // locally.
                commentSender.refreshConversation(state, MessageType.NEW_COMMENT)
            }
        }
    }
}
