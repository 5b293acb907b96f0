package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import finance.clapp.app.R
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The messenger's long-lived scope: work launched here outlives any screen. */
class ApplicationScope : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Default
}

/** The messenger's object graph, built once by [Factory.initialize]. */
class AppContainer(val application: Application, val apiKey: String, val appId: String) {
    val scope = ApplicationScope()
    val dataLayer: SharedPreferences = application.getSharedPreferences("intercom", Context.MODE_PRIVATE)
    val configProvider = AppConfigStore(application, scope)
    val identityProvider = UserIdentity(dataLayer)
    val requestParams = RequestParams(AppIdentity(appId, apiKey), identityProvider)
    val metrics = MetricsTracker()
    val apiLazy = lazy { MessengerApi({ apiUrl() }, apiKey, appId, createParser()) }
    val api by apiLazy
    private val store by lazy { ConversationsViewModel(configProvider, scope) }
    val preferences = MessengerPreferences(this)
    val paramsProvider = Provider { identityProvider }
    val storeProvider = Provider { store }
    val metricsProvider = Provider { metrics }
    val timeProvider = Provider { System.currentTimeMillis() }
    val opsMetricsLazy = lazy { MetricsTracker() }
    val navigatorLazy = lazy { LinkOpener }
    // Attachments upload through the same API.
    val uploaderLazy = lazy { api }
    val conversationRepositoryLazy = lazy { ConversationRepository(store, api, requestParams) }
    val surveyRepositoryLazy = lazy { SurveyRepository(api) }
    val surveyRepository by surveyRepositoryLazy
    /** The repository keeps the store that the team presence lives in. */
    val teamPresence by conversationRepositoryLazy
    /** A conversation's own attachments, picked for a message, uploaded through the API with the store's size limit. */
    fun attachmentUploads() = TransferViewModel(application, store.configState, AttachmentUploader.through(uploaderLazy.value))
    val messageSender by lazy {
        val repository = conversationRepositoryLazy.value
        ConversationMessageSender(SessionCache.getInstance(), repository, repository)
    }

    /** The API server's address: a setting that points at this machine; a system property overrides it. */
    fun apiUrl(): String = System.getProperty(API_URL_PROPERTY) ?: application.getString(R.string.intercom_api_url)

    fun createStore(): ConversationsViewModel = store
    fun sessionStore(): ConversationsViewModel = store
    fun conversationStore(): ConversationsViewModel = store
    /** The messenger's Gson, which reads home cards and ticket attributes by their "type". */
    fun createParser() = FactoryFunction(17).invoke() as Gson
    fun services() = this
    fun graph() = this
    /** The graph's values as the module suppliers hand them out. */
    @JvmField val config: Any = configProvider
    @JvmField val serviceFactory = ServiceEntry { AppService() }
    @JvmField val serviceEntry = serviceFactory
    fun metrics() = metrics

    /**
     * Each new visit refreshes the messenger config and the conversation list from the server. Collected
     * on the main thread, as the app does: startVisit (there too) sets the visit's session id first.
     */
    fun start() {
        scope.launch(Dispatchers.Main) { collectFlow(conversationRepositoryLazy.value) }
    }

    class Factory {
        fun initialize(application: Application, apiKey: String?, appId: String?) {
            instance = AppContainer(application, apiKey!!, appId!!)
        }

        fun getInstance(): AppContainer = instance
    }

    companion object {
        const val API_URL_PROPERTY = "intercom.api.url"

        @JvmField val factory = Factory()
        lateinit var instance: AppContainer

        @JvmStatic fun get(): AppContainer = instance
    }
}

/** The started messenger: the parts it was built from. */
class IntercomClient(
    val api: MessengerApi,
    val identity: UserIdentity,
    val configStore: AppConfigStore,
    val home: HomeViewModelCompat,
    val parser: Gson,
    val navigator: LinkOpener,
    val application: Application,
    val uploader: MessengerApi,
    val storeProvider: Provider<ConversationsViewModel>,
    val dataLayer: SharedPreferences,
    val metricsProvider: Provider<MetricsTracker>,
    val opsMetrics: MetricsTracker,
    val timeProvider: Provider<Long>,
    val store: ConversationsViewModel,
    val conversationRepository: ConversationRepository,
    val surveyRepository: SurveyRepository,
) {
    companion object {
        @JvmField var instance: IntercomClient? = null
        @JvmField val log = SdkLogger("Intercom")
    }
}

/** The home screen's view of the store. */
class HomeViewModelCompat(val store: ConversationsViewModel)

/** The session the messenger's screens send through; rebuilt when the messenger is. */
object SessionCache {
    @JvmField var cachedInstance: MessengerSession? = null

    @JvmStatic fun getInstance(): MessengerSession =
        cachedInstance ?: AppContainer.instance.let { MessengerSession(it.requestParams, it.api) }.also { cachedInstance = it }
}

/** The debug overlay shows the current session. */
object DebugButtonOverlay {
    @JvmField val state = MutableStateFlow<MessengerSession?>(null)
}

/** The messenger's ids: an Android SDK API key and a workspace app id. */
object CredentialsValidator {
    private val API_KEY = Regex("android_sdk-[0-9a-f]{40}")
    private val APP_ID = Regex("[a-z0-9]{8}")

    @JvmStatic fun validate(context: Context, apiKey: String, appId: String): Boolean {
        val problem = when {
            apiKey.isBlank() -> "The API key is blank"
            appId.isBlank() -> "The app ID is blank"
            !API_KEY.matches(apiKey) -> "The API key must be android_sdk- followed by 40 hex digits"
            !APP_ID.matches(appId) -> "The app ID must be 8 lowercase letters or digits"
            else -> return true
        }
        IntercomClient.log.error(problem)
        return false
    }
}
