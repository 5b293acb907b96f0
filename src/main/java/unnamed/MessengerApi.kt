package unnamed

import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.ConversationResponse
import io.intercom.android.sdk.models.GifResponse
import io.intercom.android.sdk.models.OpenMessengerResponse
import io.intercom.android.sdk.models.TeamPresence
import io.intercom.android.sdk.models.Ticket
import io.intercom.android.sdk.models.Upload
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

sealed class ApiResult
class SuccessResult(val body: Any?) : ApiResult()
/** The server refused the request and said why in errorCode. */
class ServerErrorResult(val status: Int, val errorCode: String?) : ApiResult()
class ClientErrorResult(val status: Int) : ApiResult()
class NetworkErrorResult(val error: IOException) : ApiResult()

/** The messenger's HTTP API on the server at [baseUrl]. */
class MessengerApi(private val baseUrl: () -> String, private val apiKey: String, private val appId: String, private val gson: Gson) : GifApi {
    private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()

    suspend fun openMessenger(body: RequestBody) = call("messenger/open", body, OpenMessengerResponse::class.java)
    suspend fun getConversations(body: RequestBody) = call("conversations/inbox", body, InboxResponse::class.java)
    suspend fun getConversation(id: String) = call("conversations/$id", null, Conversation::class.java)
    suspend fun createConversation(body: RequestBody) = call("conversations", body, ConversationResponse.Builder::class.java)
    suspend fun replyToConversation(id: String, body: RequestBody) = call("conversations/$id/reply", body, Conversation::class.java)
    suspend fun getTicket(id: String) = call("tickets/$id", null, Ticket::class.java)
    suspend fun markTicketRead(id: String) = call("tickets/$id/read", JsonUtils.toJson(mapOf("app_id" to appId)).toJsonBody(), Any::class.java)
    suspend fun getTeamPresence() = call("team_presence", null, TeamPresence::class.java)
    /** A file that can't be read fails as a network error would. */
    suspend fun upload(file: CachedAttachmentFile) = try {
        call("uploads", File(file.uri.path!!).readBytes().toRequestBody("application/octet-stream".toMediaType()), Upload.Builder::class.java)
    } catch (e: IOException) {
        NetworkErrorResult(e)
    }
    suspend fun submitAttribute(conversationId: String, identifier: String, value: String) = call(
        "conversations/$conversationId/attributes", JsonUtils.toJson(mapOf("app_id" to appId, "identifier" to identifier, "value" to value)).toJsonBody(), Any::class.java,
    )
    override suspend fun searchGifs(body: RequestBody) = call("gifs/search", body, GifResponse::class.java)

    class InboxResponse(val conversations: List<Conversation>? = null)

    /** Stored metrics, sent in the background. */
    fun sendMetrics(body: RequestBody): Call = client.newCall(request("metrics", body))

    private fun request(path: String, body: RequestBody?) = Request.Builder().url(baseUrl().trimEnd('/') + "/" + path)
        .header("X-Intercom-App-Id", appId).header("X-Intercom-Api-Key", apiKey)
        .apply { if (body != null) post(body) }.build()

    /** POSTs [body] (GET without one) and parses a 2xx answer as [type]. */
    private suspend fun call(path: String, body: RequestBody?, type: Class<*>): ApiResult = withContext(Dispatchers.IO) {
        try {
            client.newCall(request(path, body)).execute().use { response ->
                val text = response.body?.string().orEmpty()
                when {
                    response.isSuccessful -> SuccessResult(gson.fromJson(text.ifEmpty { "{}" }, type))
                    response.code >= 500 -> ServerErrorResult(response.code, errorCode(text))
                    else -> errorCode(text)?.let { ServerErrorResult(response.code, it) } ?: ClientErrorResult(response.code)
                }
            }
        } catch (e: IOException) {
            IntercomClient.log.error("Request to $path failed: ${e.message}")
            NetworkErrorResult(e)
        }
    }

    /** The first "code" of an {"errors": [...]} answer. */
    private fun errorCode(text: String): String? = runCatching {
        JsonParser.parseString(text).asJsonObject.getAsJsonArray("errors")[0].asJsonObject.get("code").asString
    }.getOrNull()
}

fun String.toJsonBody() = toRequestBody("application/json; charset=utf-8".toMediaType())

object JsonUtils {
    private val gson = Gson()

    @JvmStatic fun toJson(value: Any?): String = gson.toJson(value)

    /** A value's text between a prefix and a suffix, as data classes print their fields. */
    @JvmStatic fun join(value: Long, prefix: String, suffix: String): String = prefix + value + suffix
}

data class AppIdentity(val appId: String, val apiKey: String)

/** The user the messenger talks for: anonymous, with an id kept across launches. */
class UserIdentity(private val prefs: SharedPreferences) {
    val anonymousId: String by lazy {
        prefs.getString("anonymous_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("anonymous_id", it).apply() }
    }

    fun toParams(): Map<String, Any> = mapOf("anonymous_id" to anonymousId)

    fun appendTo(params: MutableMap<String, Any>) {
        params["user"] = toParams()
    }
}

/** What every request says about the app and the device. */
class RequestParams(val appConfig: AppIdentity, val userIdentity: UserIdentity) {
    fun addCommonParams(params: MutableMap<String, Any>) {
        params["platform"] = "android"
        params["device_os_version"] = Build.VERSION.RELEASE ?: ""
        params["locale"] = Locale.getDefault().toLanguageTag()
    }
}

/** Base request params from the stored session. */
class MessengerPreferences(private val container: AppContainer) {
    /** The user's participant id: the anonymous id kept across launches. */
    val participantId: String get() = container.identityProvider.anonymousId

    /** The values are read from the stored session when asked, so there is nothing to load first. */
    fun load() {}

    fun baseParams(): HashMap<String, Any> = hashMapOf<String, Any>("app_id" to container.appId).also { params ->
        container.sessionStore().getSessionId()?.let { params["session_id"] = it }
    }
}

class MessengerSession(val requestParams: RequestParams, val api: MessengerApi)

/** Loads the messenger config and the conversation list into the store; refreshes a conversation after a reply. */
class ConversationRepository(val store: ConversationsViewModel, private val api: MessengerApi, private val params: RequestParams) :
    CommentSender, StatusListener {
    /** The outcome of the latest send. */
    @Volatile var lastStatus: MessageStatus? = null

    /** The store's visits, which collectFlow turns into refreshes. */
    val stateFlow get() = store.visit

    private fun body(): RequestBody {
        val map = AppContainer.instance.preferences.baseParams()
        map["user"] = params.userIdentity.toParams()
        params.addCommonParams(map)
        return JsonUtils.toJson(map).toJsonBody()
    }

    /** Opens the messenger for this visit. */
    suspend fun openMessenger() = api.openMessenger(body())

    suspend fun refresh() {
        val open = openMessenger()
        if (open is SuccessResult) {
            val response = open.body as OpenMessengerResponse
            store.openMessengerResponse = response
            response.config?.let { store.updateFromConfig(it) }
        }
        val inbox = api.getConversations(body())
        if (inbox is SuccessResult) {
            store.mergeConversations((inbox.body as MessengerApi.InboxResponse).conversations.orEmpty())
            store.removeHiddenConversations(ArrayList(store.conversations.value))
        }
    }

    override suspend fun refreshConversation(state: MutableStateHolder<ConversationState>, type: MessageType) {
        val id = state.getValue().conversationId ?: return
        val result = api.getConversation(id) as? SuccessResult ?: return
        val conversation = result.body as Conversation
        val sent = conversation.parts.mapNotNull { it.clientAssignedUuid }.toSet()
        // The posted parts are in the conversation now, so their placeholders go.
        while (true) {
            val current = state.getValue()
            val updated = current.copy(conversation = conversation, parts = current.parts.filterKeys { it !in sent })
            if (state.compareAndSet(current, updated)) break
        }
        store.mergeConversations(listOf(conversation))
    }

    override fun updateStatus(status: MessageStatus) {
        lastStatus = status
    }
}

/** Ticket and team-presence requests of the ticket and survey screens. */
class SurveyRepository(private val api: MessengerApi) {
    suspend fun fetchTicket(id: String) = api.getTicket(id)
    suspend fun markRead(id: String) = api.markTicketRead(id)
    suspend fun fetchTeamPresence() = api.getTeamPresence()
}

/** An event being tracked, with its metadata. */
class MetricEvent(val action: String, val obj: String, val place: String, val context: String?) {
    val metadata = LinkedHashMap<String, Any?>()

    /** Adds [value] under [key]. */
    fun a(value: Any?, key: String) {
        metadata[key] = value
    }
}

/** Keeps the tracked events in order. */
class MetricsTracker {
    val tracked: MutableList<MetricEvent> = java.util.Collections.synchronizedList(ArrayList())

    fun startMetric(action: String, obj: String, place: String, context: String?) = MetricEvent(action, obj, place, context)
    fun event(action: String, obj: String, place: String, context: String?) = MetricEvent(action, obj, place, context)
    /** A part the user received in a conversation. */
    fun receivedPart(partId: String, conversationId: String, hasBlocks: Boolean, autoOpened: Boolean) = track(
        event("received", "message", "messenger", "in_conversation").apply {
            a(partId, "part_id")
            a(conversationId, "conversation_id")
            a(hasBlocks, "has_blocks")
            a(autoOpened, "auto_opened")
        }
    )

    /** An event of a named type, for an owner (the product area). */
    fun createEvent(type: String, owner: String, action: String, obj: String, context: String?, place: String) =
        MetricEvent(action, obj, place, context).apply { a(type, "type"); a(owner, "owner") }
    fun track(event: MetricEvent) {
        tracked.add(event)
    }

    /** Tracks a full chat preview dismissed from its snippet. */
    fun trackChatDismissed(conversationId: String, partId: String) {
        track(MetricEvent("dismissed", "chat", "in_app", "from_snippet").apply { a(conversationId, "conversation_id"); a(partId, "comment_id") })
    }

    /** Tracks a failed load of [obj] data in [place], with the server's error code if any. */
    fun trackDataFailure(obj: String, place: String, errorCode: String?, retried: Boolean) {
        track(MetricEvent("failed", obj, place, null).apply { a(errorCode, "error_code"); a(retried, "retried") })
    }
}
