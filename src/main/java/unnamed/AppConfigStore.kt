/*
 * Persists the messenger's config and session id in the private "intercom_config" preferences
 * file, and holds the default config, the attachment-settings check and the shared UI and theme
 * state. persistConfig turns an AppConfigData into pairs of PrefKey and value and writes each one
 * with the editor call that matches the value's runtime type. currentPreferences reads the whole
 * file back as a StoredPreferences snapshot. Typed lookups on that snapshot go only by the key's
 * name. The companion's PrefKey constants are the single source of those names, and the *_KEY
 * aliases point at the same instances.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import io.intercom.android.nexus.NexusConfig
import io.intercom.android.sdk.models.AttachmentSettings
import io.intercom.android.sdk.models.ConfigModules
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.ConversationStateSyncSettings
import io.intercom.android.sdk.survey.model.SurveyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A typed key of the persisted messenger config. */
class PrefKey<T>(val name: String)

/** A snapshot of the persisted values. */
class StoredPreferences(private val values: Map<String, *>) {
    /**
     * The cast is unchecked because of erasure. A missing key gives null, but a value stored under
     * another type only fails with ClassCastException where the caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: PrefKey<T>): T? = values[key.name] as T?
}

/** Persists the messenger config and the session id in shared preferences. */
class AppConfigStore(context: Context, val scope: CoroutineScope) {
    /**
     * The session id and the config live in the same file, so currentPreferences returns both
     * together.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("intercom_config", Context.MODE_PRIVATE)

    /** Set at once on a new visit; the persisted copy follows. */
    @Volatile var sessionId: String? = null

    /** Null while nothing has been stored. */
    fun currentPreferences(): StoredPreferences? = prefs.all.takeIf { it.isNotEmpty() }?.let { StoredPreferences(it) }

    /**
     * Only the stored copy is written, asynchronously through apply. The sessionId field is left
     * unchanged.
     */
    fun persistSessionId(id: String) {
        prefs.edit().putString(SESSION_ID.name, id).apply()
    }

    /**
     * darkerSecondaryColor, nexusConfig and syncSettings are not among the written pairs.
     * CONFIG_LOADED is always written as true alongside the values.
     */
    fun persistConfig(config: AppConfigData) {
        // modules is stored as Gson JSON, or as null when absent, which removes the key.
        // attachmentSettings is always serialised.
        val values = listOf(
            NAME to config.name, PRIMARY_COLOR to config.primaryColor, SECONDARY_COLOR to config.secondaryColor,
            SHOW_INTERCOM_LINK to config.showIntercomLink, INBOUND_MESSAGES_ENABLED to config.inboundMessagesEnabled,
            SHOW_TEAM_PRESENCE to config.showTeamPresence, RATE_LIMIT_COUNT to config.rateLimitCount,
            RATE_LIMIT_PERIOD_MS to config.rateLimitPeriodMs, USER_UPDATE_CACHE_MAX_AGE_MS to config.userUpdateCacheMaxAgeMs,
            NEW_SESSION_THRESHOLD_MS to config.newSessionThresholdMs, SOFT_RESET_TIMEOUT_MS to config.softResetTimeoutMs,
            METRICS_ENABLED to config.metricsEnabled, AUDIO_ENABLED to config.audioEnabled, LOCALE to config.locale,
            HELP_CENTER_LOCALE to config.helpCenterLocale, RECEIVED_FROM_SERVER to config.receivedFromServer,
            BACKGROUND_REQUESTS_ENABLED to config.backgroundRequestsEnabled, HELP_CENTER_URL to config.helpCenterUrl,
            HELP_CENTER_URLS to config.helpCenterUrls, HELP_CENTER_BASE_URLS to config.helpCenterBaseUrls,
            WALLPAPER to config.wallpaper, LAUNCHER_LOGO_URL to config.launcherLogoUrl,
            IDENTITY_VERIFICATION_ENABLED to config.identityVerificationEnabled, TEAMMATE_ACCESS_ENABLED to config.teammateAccessEnabled,
            ATTRIBUTE_COLLECTION_ENABLED to config.attributeCollectionEnabled, PREVENT_MULTIPLE_INBOUND to config.preventMultipleInbound,
            TICKETS_ENABLED to config.ticketsEnabled, MODULES to config.modules?.let { gson.toJson(it) },
            ATTACHMENT_SETTINGS to gson.toJson(config.attachmentSettings), REALTIME_ENABLED to config.realtimeEnabled,
            CRASH_REPORTING_ENABLED to config.crashReportingEnabled, HELP_CENTER_ENABLED to config.helpCenterEnabled,
            CONFIG_LOADED to true,
        )
        // One editor collects every change so that a single apply publishes them together.
        val editor = prefs.edit()
        for ((key, value) in values) {
            @Suppress("UNCHECKED_CAST")
            when (value) {
                // A null value deletes the key, so a later read returns null instead of an old
                // value. Values of types the when doesn't list are skipped without error.
                null -> editor.remove(key.name)
                is Int -> editor.putInt(key.name, value)
                is Long -> editor.putLong(key.name, value)
                is Boolean -> editor.putBoolean(key.name, value)
                is String -> editor.putString(key.name, value)
                is Set<*> -> editor.putStringSet(key.name, value as Set<String>)
            }
        }
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a crash right after can lose the write.
        editor.apply()
    }

    companion object {
        /**
         * Shared by all instances; gson serialises MODULES and ATTACHMENT_SETTINGS.
         */
        @JvmField val logger = SdkLogger("IntercomConfig")
        @JvmField val gson = Gson()
        /** The default primary colour, 0xFF0F8BF0. */
        const val defaults = -15758352

        /**
         * These names are the stored preference keys. Renaming one leaves values already saved
         * under the old name unread.
         */
        @JvmField val PRIMARY_COLOR = PrefKey<Int>("primary_color")
        @JvmField val SECONDARY_COLOR = PrefKey<Int>("secondary_color")
        @JvmField val NAME = PrefKey<String>("name")
        @JvmField val SHOW_INTERCOM_LINK = PrefKey<Boolean>("show_intercom_link")
        @JvmField val INBOUND_MESSAGES_ENABLED = PrefKey<Boolean>("inbound_messages_enabled")
        @JvmField val SHOW_TEAM_PRESENCE = PrefKey<Boolean>("show_team_presence")
        @JvmField val RATE_LIMIT_COUNT = PrefKey<Int>("rate_limit_count")
        @JvmField val RATE_LIMIT_PERIOD_MS = PrefKey<Long>("rate_limit_period_ms")
        @JvmField val USER_UPDATE_CACHE_MAX_AGE_MS = PrefKey<Long>("user_update_cache_max_age_ms")
        @JvmField val NEW_SESSION_THRESHOLD_MS = PrefKey<Long>("new_session_threshold_ms")
        @JvmField val SOFT_RESET_TIMEOUT_MS = PrefKey<Long>("soft_reset_timeout_ms")
        @JvmField val METRICS_ENABLED = PrefKey<Boolean>("metrics_enabled")
        @JvmField val AUDIO_ENABLED = PrefKey<Boolean>("audio_enabled")
        @JvmField val LOCALE = PrefKey<String>("locale")
        @JvmField val HELP_CENTER_LOCALE = PrefKey<String>("help_center_locale")
        @JvmField val RECEIVED_FROM_SERVER = PrefKey<Boolean>("received_from_server")
        @JvmField val BACKGROUND_REQUESTS_ENABLED = PrefKey<Boolean>("background_requests_enabled")
        @JvmField val HELP_CENTER_URL = PrefKey<String>("help_center_url")
        /**
         * Both URL sets are stored with putStringSet, so their elements must be strings.
         */
        @JvmField val HELP_CENTER_URLS = PrefKey<Set<String>>("help_center_urls")
        @JvmField val HELP_CENTER_BASE_URLS = PrefKey<Set<String>>("help_center_base_urls")
        @JvmField val WALLPAPER = PrefKey<String>("wallpaper")
        @JvmField val LAUNCHER_LOGO_URL = PrefKey<String>("launcher_logo_url")
        @JvmField val IDENTITY_VERIFICATION_ENABLED = PrefKey<Boolean>("identity_verification_enabled")
        @JvmField val TEAMMATE_ACCESS_ENABLED = PrefKey<Boolean>("teammate_access_enabled")
        @JvmField val ATTRIBUTE_COLLECTION_ENABLED = PrefKey<Boolean>("attribute_collection_enabled")
        @JvmField val PREVENT_MULTIPLE_INBOUND = PrefKey<Boolean>("prevent_multiple_inbound")
        @JvmField val TICKETS_ENABLED = PrefKey<Boolean>("tickets_enabled")
        /**
         * MODULES and ATTACHMENT_SETTINGS hold JSON strings, not the model objects.
         */
        @JvmField val MODULES = PrefKey<String>("modules")
        @JvmField val ATTACHMENT_SETTINGS = PrefKey<String>("attachment_settings")
        @JvmField val REALTIME_ENABLED = PrefKey<Boolean>("realtime_enabled")
        @JvmField val CRASH_REPORTING_ENABLED = PrefKey<Boolean>("crash_reporting_enabled")
        @JvmField val HELP_CENTER_ENABLED = PrefKey<Boolean>("help_center_enabled")
        @JvmField val CONFIG_LOADED = PrefKey<Boolean>("config_loaded")
        /**
         * The same key that persistSessionId writes.
         */
        @JvmField val SESSION_ID = PrefKey<String>("session_id")

        // The keys SwitchedSuspendLambda case 1 writes a StoredAppConfig under.
        @JvmField val NAME_KEY = NAME
        /**
         * These aliases are the same PrefKey objects as above, so writing through either name
         * reaches the same preference.
         */
        @JvmField val PRIMARY_COLOR_KEY = PRIMARY_COLOR
        @JvmField val SECONDARY_COLOR_KEY = SECONDARY_COLOR
        /**
         * The keys created here are new names that persistConfig never writes.
         */
        @JvmField val PRIMARY_DARK_COLOR_KEY = PrefKey<Int>("primary_dark_color")
        @JvmField val SECONDARY_DARK_COLOR_KEY = PrefKey<Int>("secondary_dark_color")
        @JvmField val RATE_LIMIT_COUNT_KEY = RATE_LIMIT_COUNT
        @JvmField val RATE_LIMIT_PERIOD_KEY = RATE_LIMIT_PERIOD_MS
        @JvmField val BATCH_SIZE_KEY = PrefKey<Int>("batch_size")
        @JvmField val SESSION_TIMEOUT_KEY = NEW_SESSION_THRESHOLD_MS
        @JvmField val POLL_INTERVAL_KEY = PrefKey<Long>("poll_interval_ms")
        @JvmField val CACHE_MAX_AGE_KEY = USER_UPDATE_CACHE_MAX_AGE_MS
        @JvmField val RESET_TIMEOUT_KEY = SOFT_RESET_TIMEOUT_MS
        @JvmField val METRICS_ENABLED_KEY = METRICS_ENABLED
        @JvmField val AUDIO_ENABLED_KEY = AUDIO_ENABLED
        @JvmField val INBOUND_MESSAGES_KEY = INBOUND_MESSAGES_ENABLED
        @JvmField val HELP_CENTER_ENABLED_KEY = HELP_CENTER_ENABLED
        @JvmField val HELP_CENTER_URL_KEY = HELP_CENTER_URL
        @JvmField val SHOW_BRANDING_KEY = SHOW_INTERCOM_LINK
        @JvmField val IDENTITY_VERIFICATION_KEY = IDENTITY_VERIFICATION_ENABLED
        @JvmField val LOCALE_KEY = LOCALE
        @JvmField val LAUNCHER_ENABLED_KEY = PrefKey<Boolean>("launcher_enabled")
        @JvmField val START_CONVERSATION_KEY = PrefKey<Boolean>("start_conversation_enabled")
        @JvmField val WELCOME_MESSAGE_KEY = PrefKey<String>("welcome_message")
        @JvmField val TEAM_INTRO_KEY = PrefKey<String>("team_intro")
        @JvmField val TEAM_PROFILE_URL_KEY = PrefKey<String>("team_profile_url")
        @JvmField val TEAM_NAME_KEY = PrefKey<String>("team_name")
        @JvmField val CONFIG_MODULES_KEY = MODULES
        @JvmField val CUSTOMIZATION_KEY = PrefKey<String>("customization")
        @JvmField val ATTACHMENTS_ENABLED_KEY = PrefKey<Boolean>("attachments_enabled")
        @JvmField val REAL_TIME_ENABLED_KEY = REALTIME_ENABLED
        @JvmField val TICKETS_ENABLED_KEY = TICKETS_ENABLED
        @JvmField val SPACES_ENABLED_KEY = PrefKey<Boolean>("spaces_enabled")
    }
}

/** The messenger config as the app uses it: colours resolved, defaults filled in. */
data class AppConfigData(
    val name: String,
    val primaryColor: Int,
    val secondaryColor: Int,
    val darkerSecondaryColor: Int,
    val showIntercomLink: Boolean,
    val inboundMessagesEnabled: Boolean,
    val showTeamPresence: Boolean,
    val rateLimitCount: Int,
    val rateLimitPeriodMs: Long,
    val userUpdateCacheMaxAgeMs: Long,
    val newSessionThresholdMs: Long,
    val softResetTimeoutMs: Long,
    val metricsEnabled: Boolean,
    val audioEnabled: Boolean,
    val locale: String,
    val helpCenterLocale: String,
    val receivedFromServer: Boolean,
    val backgroundRequestsEnabled: Boolean,
    val helpCenterUrl: String,
    val helpCenterUrls: Set<String>,
    val helpCenterBaseUrls: Set<String>,
    val wallpaper: String,
    val launcherLogoUrl: String,
    val identityVerificationEnabled: Boolean,
    val teammateAccessEnabled: Boolean,
    val attributeCollectionEnabled: Boolean,
    val preventMultipleInbound: Boolean,
    val ticketsEnabled: Boolean,
    val modules: ConfigModules?,
    val nexusConfig: NexusConfig,
    val attachmentSettings: AttachmentSettings,
    val realtimeEnabled: Boolean,
    val syncSettings: ConversationStateSyncSettings,
    val crashReportingEnabled: Boolean,
    val helpCenterEnabled: Boolean,
)

/**
 * Example: build(defaults) sets primary and secondary to -15758352 and darkerSecondary to
 * ColorUtils.darken of it. It also sets a rate limit of 100 per 60000 ms, a user-update cache age
 * of 300000 ms, a new-session threshold of 20000 ms and a soft-reset timeout of 1000 ms.
 */
object AppConfigDefaults {
    /** The config before the server has sent one, with [primaryColor] for both colours. */
    @JvmStatic fun build(primaryColor: Int) = AppConfigData(
        "", primaryColor, primaryColor, ColorUtils.darken(primaryColor), false, false, false, 100, 60000L, 300000L,
        20000L, 1000L, true, true, "", "", false, true, "", emptySet(), emptySet(), "", "", false, true, false, false,
        false, null, NexusConfig(), AttachmentSettings.DEFAULT, true, ConversationStateSyncSettings.DEFAULT, true, false,
    )
}

/**
 * Gson fills objects without Kotlin's null checks, so non-null-typed fields can still arrive null.
 */
object AttachmentSettingsValidator {
    /** Gson may leave fields null or zero; those fall back to the defaults. */
    @JvmStatic fun validate(settings: AttachmentSettings?): AttachmentSettings {
        // No settings at all means the defaults are used whole.
        if (settings == null) return AttachmentSettings.DEFAULT
        // The comparison is needed despite the declared type, and a null set becomes empty.
        @Suppress("SENSELESS_COMPARISON")
        val types = if (settings.acceptedFileTypes == null) emptySet() else settings.acceptedFileTypes
        // Zero or negative sizes fall back to the default, while a size of 25 is kept.
        val size = if (settings.maxUploadSizeInMb > 0) settings.maxUploadSizeInMb else AttachmentSettings.DEFAULT.maxUploadSizeInMb
        // copy keeps every other field as Gson produced it.
        return settings.copy(maxUploadSizeInMb = size, acceptedFileTypes = types)
    }
}

/**
 * Which section the conversations screen shows, with EMPTY as the starting value.
 */
enum class ScreenContent { EMPTY, HOME, MESSAGES, HELP, TICKETS }

data class ConversationsUiState(
    val conversations: List<Conversation>,
    val hiddenConversationIds: Set<String>,
    val survey: SurveyData,
    val content: ScreenContent,
) {
    companion object {
        /**
         * No conversations, nothing hidden, SurveyData.NULL and EMPTY content.
         */
        @JvmField val DEFAULT = ConversationsUiState(emptyList(), emptySet(), SurveyData.NULL, ScreenContent.EMPTY)
    }
}

/** visitId is null between visits; isResumed marks a return from the background. */
data class VisitState(val visitId: Long?, val isResumed: Boolean, val isPending: Boolean) {
    companion object {
        /**
         * Before any visit: no visit id, not resumed, and marked pending.
         */
        @JvmField val INITIAL = VisitState(null, false, true)
    }
}

/** Ordinals matter: startVisit decides by them. */
enum class VisitReason { APP_OPEN, NEW_VISIT, RESUME }

data class ConversationEvent(val conversation: Conversation)

enum class ThemeMode { SYSTEM, DARK, LIGHT }

object ThemeHolder {
    /**
     * A process-wide mutable setting, read afresh on every currentTheme call.
     */
    @JvmField var themeMode = ThemeMode.SYSTEM

    @JvmStatic fun currentTheme(): ThemeMode = themeMode
}

object ThemeFactory {
    /**
     * This flow is separate from ThemeHolder.themeMode, so setting one does not update the other.
     */
    @JvmField val themeState = MutableStateFlow(ThemeMode.SYSTEM)

    /** The theme a screen starts with. */
    @JvmStatic fun create(): ThemeMode = ThemeHolder.currentTheme()

    /** The messenger theme's colours as its composables read them. */
    @JvmField val localColors = androidx.compose.runtime.ProvidableCompositionLocal { ThemeColors.LIGHT }
    /**
     * Composables read the light colours from here unless a provider supplies other values.
     */
    @JvmField val CURRENT = androidx.compose.runtime.ProvidableCompositionLocal { ThemeValues(ThemeColors.LIGHT) }
}

class ThemeValues(@JvmField val colors: ThemeColors)

/** Newest conversation first, by the time of its last part. */
class ConversationComparator(val kind: Int) : Comparator<Conversation> {
    /**
     * The arguments are swapped to get descending order. For createdAt 200 as a and 100 as b, the
     * result is 100.compareTo(200) = -1, so a sorts first, and equal times compare as 0.
     */
    override fun compare(a: Conversation, b: Conversation) = b.lastPart.createdAt.compareTo(a.lastPart.createdAt)
}
