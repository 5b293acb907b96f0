/*
 * Holds the messenger's conversation, team presence, ticket, survey, UI, visit, seen-id and config
 * state as MutableStateFlows, each paired with a read-only StateFlow view for collectors. The
 * constructor rebuilds the app config from the store's current preferences and falls back to
 * defaults when there are none or loading throws. updateFromConfig turns a server Config into
 * AppConfigData and hands it to updateConfig, which persists it on the store's scope, publishes it
 * and syncs the theme. startVisit claims a visit id with a compare-and-set loop on visitState and
 * starts a new session id unless the visit keeps the current one. dispatchEvent emits events from
 * the given scope so its caller does not suspend.
 */
package unnamed

import io.intercom.android.sdk.models.AttachmentSettings
import io.intercom.android.sdk.models.Config
import io.intercom.android.sdk.models.ConfigModules
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.ConversationStateSyncSettings
import io.intercom.android.sdk.models.DeliveryOption
import io.intercom.android.sdk.models.OpenMessengerResponse
import io.intercom.android.sdk.models.TeamPresence
import io.intercom.android.sdk.models.Ticket
import io.intercom.android.sdk.survey.model.SurveyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * store supplies the persisted preferences, the in-memory session id and the scope that
 * persistence writes run on; scope is where dispatchEvent launches its emits.
 */
class ConversationsViewModel(
    val store: AppConfigStore,
    scope: ApplicationScope,
) {
    var openMessengerResponse: OpenMessengerResponse? = null

    val scope: CoroutineScope = scope

    // ── Conversation / team data ───────────────────────────────────────────────
    val conversationsState = MutableStateFlow<List<Conversation>>(emptyList())
    /**
     * mergeConversations writes this list; removeConversation does not touch it and edits the UI
     * list in uiState instead.
     */
    val conversations: StateFlow<List<Conversation>> = conversationsState.asStateFlow()

    val teamPresenceState = MutableStateFlow(TeamPresence.NULL)
    val teamPresence: StateFlow<TeamPresence> = teamPresenceState.asStateFlow()

    // Ticket data
    val ticketState = MutableStateFlow(Ticket.NULL)
    val ticket: StateFlow<Ticket> = ticketState.asStateFlow()

    // Survey data
    val surveyState = MutableStateFlow(SurveyData.NULL)
    /**
     * surveyState holds the latest survey passed to setSurvey, while the survey in uiState can lag
     * behind it until resetSurvey.
     */
    val survey: StateFlow<SurveyData> = surveyState.asStateFlow()

    // ── UI state ──────────────────────────────────────────────────────────────
    val uiState = MutableStateFlow(ConversationsUiState.DEFAULT)
    /**
     * Methods change uiState through update, so concurrent edits to separate fields such as survey
     * and content are applied atomically instead of overwriting each other.
     */
    val ui: StateFlow<ConversationsUiState> = uiState.asStateFlow()

    // ── Visit lifecycle ────────────────────────────────────────────────────────
    val visitState = MutableStateFlow(VisitState.INITIAL)
    val visit: StateFlow<VisitState> = visitState.asStateFlow()
    /**
     * Source of visit ids; it starts at zero, so the first id handed out is 1, and each retried
     * compare-and-set pass in startVisit takes a new id, so ids increase but can skip values.
     */
    val visitCounter = AtomicLong()

    // ── Seen IDs ──────────────────────────────────────────────────────────────
    val seenIdsState = MutableStateFlow<Set<String>>(emptySet())
    val seenIds: StateFlow<Set<String>> = seenIdsState.asStateFlow()

    // ── Events ────────────────────────────────────────────────────────────────
    val eventRequests = MutableSharedFlow<ConversationEvent>()
    /**
     * With one extra buffer slot and DROP_OLDEST, emits here never suspend; a slow collector loses
     * older events instead of blocking the sender.
     */
    val eventChannel = MutableSharedFlow<ConversationEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: SharedFlow<ConversationEvent> = eventChannel.asSharedFlow()
    /**
     * The same object as eventRequests, not eventChannel, so its events never reach eventFlow;
     * with no replay or buffer, an emit waits for every current collector and is lost when none is
     * subscribed.
     */
    val eventFlowSource: MutableSharedFlow<ConversationEvent> = eventRequests

    // ── Config ────────────────────────────────────────────────────────────────
    val configState: MutableStateFlow<AppConfigData>
    val readyState: MutableStateFlow<Boolean>

    init {
        val logger = AppConfigStore.logger
        val gson = AppConfigStore.gson
        val defaults = AppConfigStore.defaults
        val prefs = store.currentPreferences()
        // Rebuild the persisted config, falling back to defaults when nothing is stored or it fails to load
        val appConfig = if (prefs == null) {
            AppConfigDefaults.build(defaults)
        } else {
            try {
                val primaryColor = prefs[AppConfigStore.PRIMARY_COLOR] ?: -15758352
                // Secondary falls back to the possibly defaulted primary, and the darker shade
                // comes from secondary, so with neither stored all three colors derive from one
                // value.
                val secondaryColor = prefs[AppConfigStore.SECONDARY_COLOR] ?: primaryColor
                val name = prefs[AppConfigStore.NAME] ?: ""
                val darkerSecondaryColor = ColorUtils.darken(secondaryColor)
                val showIntercomLink = prefs[AppConfigStore.SHOW_INTERCOM_LINK] ?: false
                val inboundMessagesEnabled = prefs[AppConfigStore.INBOUND_MESSAGES_ENABLED] ?: false
                val showTeamPresence = prefs[AppConfigStore.SHOW_TEAM_PRESENCE] ?: false
                val rateLimitCount = prefs[AppConfigStore.RATE_LIMIT_COUNT] ?: 100
                val rateLimitPeriodMs = prefs[AppConfigStore.RATE_LIMIT_PERIOD_MS] ?: 60000L
                val userUpdateCacheMaxAgeMs = prefs[AppConfigStore.USER_UPDATE_CACHE_MAX_AGE_MS] ?: 300000L
                val newSessionThresholdMs = prefs[AppConfigStore.NEW_SESSION_THRESHOLD_MS] ?: 20000L
                val softResetTimeoutMs = prefs[AppConfigStore.SOFT_RESET_TIMEOUT_MS] ?: 1000L
                val metricsEnabled = prefs[AppConfigStore.METRICS_ENABLED] ?: true
                val audioEnabled = prefs[AppConfigStore.AUDIO_ENABLED] ?: true
                val locale = prefs[AppConfigStore.LOCALE] ?: ""
                val helpCenterLocale = prefs[AppConfigStore.HELP_CENTER_LOCALE] ?: ""
                val receivedFromServer = prefs[AppConfigStore.RECEIVED_FROM_SERVER] ?: false
                val backgroundRequestsEnabled = prefs[AppConfigStore.BACKGROUND_REQUESTS_ENABLED] ?: true
                val helpCenterUrl = prefs[AppConfigStore.HELP_CENTER_URL] ?: ""
                val helpCenterUrls = prefs[AppConfigStore.HELP_CENTER_URLS] ?: emptySet()
                val helpCenterBaseUrls = prefs[AppConfigStore.HELP_CENTER_BASE_URLS] ?: emptySet()
                val wallpaper = prefs[AppConfigStore.WALLPAPER] ?: ""
                val launcherLogoUrl = prefs[AppConfigStore.LAUNCHER_LOGO_URL] ?: ""
                val identityVerificationEnabled = prefs[AppConfigStore.IDENTITY_VERIFICATION_ENABLED] ?: false
                val teammateAccessEnabled = prefs[AppConfigStore.TEAMMATE_ACCESS_ENABLED] ?: true
                val attributeCollectionEnabled = prefs[AppConfigStore.ATTRIBUTE_COLLECTION_ENABLED] ?: false
                val preventMultipleInbound = prefs[AppConfigStore.PREVENT_MULTIPLE_INBOUND] ?: false
                val ticketsEnabled = prefs[AppConfigStore.TICKETS_ENABLED] ?: false
                // A broken modules entry is caught here and only sets modules to null, keeping the
                // rest of the stored config; a missing entry makes fromJson return null without a
                // warning.
                val modules: ConfigModules? = runCatching {
                    gson.fromJson(prefs[AppConfigStore.MODULES], ConfigModules::class.java)
                        ?.let { it.withDefaults() }
                }.getOrElse { e ->
                    logger.warn("Discarding invalid persisted hub config: " + e.message)
                    null
                }
                // nexusConfig and syncSettings are not read from preferences; each load starts
                // them from a new NexusConfig and ConversationStateSyncSettings.DEFAULT.
                val nexusConfig = io.intercom.android.nexus.NexusConfig()
                // Unlike modules, an exception while parsing attachment settings is not caught
                // here and reaches the outer catch, replacing the whole config with defaults; a
                // missing entry gives AttachmentSettings.DEFAULT.
                val attachmentSettings = prefs[AppConfigStore.ATTACHMENT_SETTINGS]
                    ?.let { AttachmentSettingsValidator.validate(gson.fromJson(it, AttachmentSettings::class.java)) }
                    ?: AttachmentSettings.DEFAULT
                val realtimeEnabled = prefs[AppConfigStore.REALTIME_ENABLED] ?: true
                val syncSettings = ConversationStateSyncSettings.DEFAULT
                val crashReportingEnabled = prefs[AppConfigStore.CRASH_REPORTING_ENABLED] ?: true
                val helpCenterEnabled = prefs[AppConfigStore.HELP_CENTER_ENABLED] ?: false
                // Arguments are positional, so their order must match the AppConfigData
                // constructor; swapping two fields of the same type, such as the Long timeouts,
                // would still compile.
                AppConfigData(
                    name,
                    primaryColor,
                    secondaryColor,
                    darkerSecondaryColor,
                    showIntercomLink,
                    inboundMessagesEnabled,
                    showTeamPresence,
                    rateLimitCount,
                    rateLimitPeriodMs,
                    userUpdateCacheMaxAgeMs,
                    newSessionThresholdMs,
                    softResetTimeoutMs,
                    metricsEnabled,
                    audioEnabled,
                    locale,
                    helpCenterLocale,
                    receivedFromServer,
                    backgroundRequestsEnabled,
                    helpCenterUrl,
                    helpCenterUrls,
                    helpCenterBaseUrls,
                    wallpaper,
                    launcherLogoUrl,
                    identityVerificationEnabled,
                    teammateAccessEnabled,
                    attributeCollectionEnabled,
                    preventMultipleInbound,
                    ticketsEnabled,
                    modules,
                    nexusConfig,
                    attachmentSettings,
                    realtimeEnabled,
                    syncSettings,
                    crashReportingEnabled,
                    helpCenterEnabled,
                )
            } catch (e: Exception) {
                // Any exception in the block above discards every stored setting, not just the
                // failing one.
                logger.warn("Failed to load AppConfig from DataStore, returning defaults: ${e.message}")
                AppConfigDefaults.build(defaults)
            }
        }
        configState = MutableStateFlow(appConfig)
        // Read separately from the config parse, so it is false when there are no preferences or
        // no CONFIG_LOADED entry, and can be true even when the config fell back to defaults.
        readyState = MutableStateFlow(store.currentPreferences()?.get(AppConfigStore.CONFIG_LOADED) ?: false)
    }

    /**
     * These must stay below init, because configState and readyState are assigned only there and
     * property initializers run in textual order.
     */
    val config: StateFlow<AppConfigData> = configState.asStateFlow()
    val isReady: StateFlow<Boolean> = readyState.asStateFlow()

    // ── Session id (from DataStore) ────────────────────────────────────────────
    fun getSessionId(): String? = store.sessionId
        ?: store.currentPreferences()?.get(AppConfigStore.SESSION_ID)

    // ── Events ────────────────────────────────────────────────────────────────
    fun dispatchEvent(event: ConversationEvent) {
        // Launching keeps dispatchEvent non-suspending; the order in which several launched emits
        // run depends on the scope's dispatcher.
        scope.launch { eventRequests.emit(event) }
    }

    // ── Survey management ─────────────────────────────────────────────────────
    fun setSurvey(surveyData: SurveyData) {
        // Example: with the UI showing survey A, setSurvey(B) sets surveyState to B but the UI
        // keeps A until resetSurvey clears it.
        surveyState.update { surveyData }

        // Only take over the UI survey while it is still the empty one.
        uiState.update { s ->
            s.copy(
                survey = if (s.survey == SurveyData.NULL) surveyData else s.survey,
            )
        }
    }

    fun resetSurvey() {
        surveyState.update { SurveyData.NULL }

        uiState.update { s ->
            s.copy(survey = SurveyData.NULL)
        }
    }

    // ── Content ───────────────────────────────────────────────────────────────
    fun setContentIfUnset(content: ScreenContent) {
        // Example: once content is X, later calls with Y leave X; only ScreenContent.EMPTY is
        // replaced.
        uiState.update { s ->
            s.copy(content = if (s.content == ScreenContent.EMPTY) content else s.content)
        }
    }

    // ── Seen IDs ──────────────────────────────────────────────────────────────
    fun setSeenIds(ids: HashSet<String>) {
        seenIdsState.update { ids }
    }

    fun removeConversation(id: String) {
        // Conversations are matched by id, and the same id is dropped from the seen set.
        uiState.update { s ->
            s.copy(conversations = s.conversations.filter { it.id != id })
        }

        // An id that is not present changes nothing in either set.
        seenIdsState.update { latest -> latest.filter { it != id }.toSet() }
    }

    // ── Config ────────────────────────────────────────────────────────────────
    fun updateConfig(config: AppConfigData) {
        // Identical configs stop here, so receiving the same server config again neither persists
        // nor re-themes.
        if (config == configState.value) return
        // The write runs asynchronously while the new value is published at once below, so
        // observers can see a config before it is stored.
        store.scope.launch { store.persistConfig(config) }
        configState.value = config

        // Sync the theme mode from the config's customization
        config.modules?.customization?.themeMode?.lowercase()?.let { themeStr ->
            ThemeHolder.themeMode = when (themeStr) {
                "system" -> ThemeMode.SYSTEM
                "dark" -> ThemeMode.DARK
                else -> ThemeMode.LIGHT
            }
            // Republished after themeMode is set so currentTheme() reflects it; "Dark" lowercases
            // to "dark" and gives DARK, any other value including "light" gives LIGHT, and a null
            // themeMode or customization leaves the theme as it was.
            ThemeFactory.themeState.value = ThemeHolder.currentTheme()
        }
    }

    fun updateFromConfig(config: Config) {
        if (config == Config.NULL) return
        // A missing primary color keeps the current one.
        val currentPrimaryColor = configState.value.primaryColor
        val primaryColorText = config.primaryColor
        val primaryColor = if (primaryColorText == null) currentPrimaryColor else ColorUtils.parseColor(primaryColorText)
        val secondaryColorText = config.secondaryColor
        // A missing secondary follows the new primary; example: both null keeps the current
        // primary for both colors and darkens it again.
        val secondaryColor =
            if (secondaryColorText != null) ColorUtils.parseColor(secondaryColorText) else primaryColor
        // receivedFromServer is always true here, and a missing crash-reporting flag counts as enabled.
        updateConfig(
            AppConfigData(
                config.name,
                primaryColor,
                secondaryColor,
                ColorUtils.darken(secondaryColor),
                config.showIntercomLink,
                config.inboundMessages,
                config.showTeamPresence,
                config.rateLimitCount,
                config.rateLimitPeriodMs,
                config.userUpdateCacheMaxAgeMs,
                config.newSessionThresholdMs,
                config.softResetTimeoutMs,
                config.metricsEnabled,
                config.audioEnabled,
                config.locale,
                config.helpCenterLocale,
                true,
                config.backgroundRequestsEnabled,
                config.helpCenterUrl,
                config.helpCenterUrls,
                config.helpCenterBaseUrls,
                config.wallpaper,
                config.launcherLogoUrl,
                config.identityVerificationEnabled,
                config.teammateAccessEnabled,
                config.attributeCollectionEnabled,
                config.preventMultipleInbound,
                config.ticketsEnabled,
                config.modules,
                config.nexusConfig,
                AttachmentSettingsValidator.validate(config.attachmentSettings),
                config.realtimeEnabled,
                config.conversationStateSyncSettings,
                config.crashReporting?.enabled ?: true,
                config.helpCenterEnabled,
            ),
        )
    }

    // ────────── Conversations ─────────────────────────────────────────────────
    fun mergeConversations(incoming: List<Conversation>) {
        // Incoming comes first, and sortedWith is stable, so when two entries with the same id
        // compare equal, distinctBy keeps the incoming one.
        conversationsState.update { existing ->
            (incoming + existing)
                .sortedWith(ConversationComparator(18))
                .distinctBy { it.id }
        }
    }

    // ── Visit lifecycle ────────────────────────────────────────────────────────

    /** Try to begin a new visit — atomic CAS on [visitState]. */
    fun startVisit(reason: VisitReason): Long? {
        // Stays false unless a visit actually starts while resumed for a reason other than
        // NEW_VISIT; when false, a started visit gets a fresh session id.
        var keepsSession = false
        var visitId: Long?
        do {
            // Each pass decides from a fresh snapshot, and the whole decision is redone if another
            // thread changed visitState before the compare-and-set.
            val current = visitState.value
            var next = current
            var shouldStart = current.visitId == null
            // Ordinal 0 starts only when no visit is active, ordinal 1 always starts, and ordinal
            // 2 starts only when none is active and the state is resumed.
            when (reason.ordinal) {
                0 -> Unit
                1 -> shouldStart = true
                2 -> shouldStart = shouldStart && current.isResumed
                else -> throw NoWhenBranchMatchedException()
            }
            if (!shouldStart) {
                visitId = null
            } else {
                val id = visitCounter.incrementAndGet()
                visitId = id
                keepsSession = current.isResumed && reason != VisitReason.NEW_VISIT
                next = current.copy(visitId = id, isPending = false)
            }
        } while (!visitState.compareAndSet(current, next))
        if (visitId != null && !keepsSession) {
            // Generate and persist a new session id on visit start
            val newSession = UUID.randomUUID().toString()
            // Set in memory before the asynchronous write, so getSessionId returns the new id
            // immediately.
            store.sessionId = newSession
            store.scope.launch { store.persistSessionId(newSession) }
        }
        // null means no visit started, leaving the existing visit and session as they were.
        return visitId
    }

    // ── Conversations filtering ───────────────────────────────────────────────
    /** Replaces the UI conversations with [conversations], skipping those whose
     *  id is hidden and those whose delivery option is BADGE. */
    fun removeHiddenConversations(conversations: ArrayList<Conversation>) {
        // Hidden ids are matched against each conversation's lastPart id, and the passed list
        // replaces the UI list entirely rather than merging with it.
        val hidden = ui.value.hiddenConversationIds
        uiState.update { s ->
            s.copy(
                conversations = conversations.filter { conversation ->
                    hidden.none { it == conversation.lastPart.id }
                }.filterNot { it.lastPart.deliveryOption == DeliveryOption.BADGE },
            )
        }
    }
}
