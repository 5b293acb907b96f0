package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.ViewModel
import expo.modules.filesystem.legacy.DownloadOptionsLegacy
import expo.modules.kotlin.Promise
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import okhttp3.Headers
import okhttp3.internal.connection.RealCall
import org.json.JSONObject

// Types that SwitchedSuspendLambda's cases name and that no code of this repository creates:
// declared with the members the cases use. Cases 0, 8 and 20 run from the app (see the README).

// Case 1: the messenger config written field by field into preferences.
/** Preference changes kept until [flush] writes them. */
class AppConfigReader(private val prefs: SharedPreferences) {
    val pending = LinkedHashMap<String, Any?>()

    fun set(key: PrefKey<*>, value: Any?) {
        pending[key.name] = value
    }

    fun flush() {
        val editor = prefs.edit()
        for ((name, value) in pending) {
            when (value) {
                null -> editor.remove(name)
                is Boolean -> editor.putBoolean(name, value)
                is Int -> editor.putInt(name, value)
                is Long -> editor.putLong(name, value)
                else -> editor.putString(name, value.toString())
            }
        }
        editor.apply()
    }
}

object ConfigKey {
    @JvmField val VERSION = PrefKey<String>("version")
}

/** The messenger config in the shape that case 1 stores. */
class StoredAppConfig(
    val name: String, val primaryColor: Int, val secondaryColor: Int, val primaryDarkColor: Int,
    val secondaryDarkColor: Int, val rateLimitCount: Int, val rateLimitPeriod: Long, val batchSize: Int,
    val sessionTimeoutMs: Long, val pollIntervalMs: Long, val cacheMaxAgeMs: Long, val resetTimeoutMs: Long,
    val metricsEnabled: Boolean, val audioEnabled: Boolean, val inboundMessagesEnabled: Boolean,
    val helpCenterEnabled: Boolean, val helpCenterUrl: String, val showBranding: Boolean,
    val identityVerificationEnabled: Boolean, val locale: String, val launcherEnabled: Boolean,
    val startConversationEnabled: Boolean, val welcomeMessage: String, val teamIntro: String,
    val teamProfileUrl: String, val teamName: String, val configModules: Any?, val customization: Any?,
    val attachmentsEnabled: Boolean, val realTimeEnabled: Boolean, val ticketsEnabled: Boolean, val spacesEnabled: Boolean,
)

// Cases 2 to 7: values handed to observers, connections closed, loads and state changes.
interface ValueObserver { fun onValue(value: Any?) }
interface ValueEvent { val value: Any? }
interface ValueDispatcher { val observers: Iterable<*> }
interface ValueListener { fun onValue(value: Any?) }
interface ConnectionHandle { fun close() }
interface Subscription { fun cancel(cause: CancellationException?) }
interface ValueLoader {
    fun load(key: String): Any?

    /** Loads the value for a suspend lambda: the value, or COROUTINE_SUSPENDED until it resumes [continuation]. */
    fun load(continuation: Continuation<Any?>): Any?
}
interface UpdatableStateHolder { val stateUpdater: StateUpdater; val state: Any? }
interface StateUpdater {
    fun applyChange(state: Any?, change: StateChange)

    fun update(value: Boolean)
}
interface StateChange
interface DisplayState

// Case 9: one job at a time; a new one takes over from the one before.
class SingleJobRunner(val block: suspend (CoroutineScope) -> Unit) {
    val current = AtomicReference<Job?>(null)
}

/** The job that replaces [previous]: it stops that one first, then runs the runner's block. */
class JobHandover(private val previous: Job?, private val runner: SingleJobRunner) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.cancelAndJoin()
        runner.block(scope)
    }
}

// Case 10.
class VersionedState(val version: Int) : IntStateBase(version)

// Cases 11 and 12: a date picker's selection.
interface DateSelection { fun selectedDateMillis(): Long? }
interface DateRangeSelection {
    fun selectedStartDateMillis(): Long?
    fun selectedEndDateMillis(): Long?
}

// Case 13: expo-updates' extra params, read from its database.
interface UpdatesDatabase { fun jsonData(key: String, settings: Any?): String? }
interface StringMap { val entries: Set<Map.Entry<*, *>> }
object MetadataHelper {
    @JvmStatic fun getJsonData(key: MetadataKey, database: UpdatesDatabase, settings: Any?): JSONObject? =
        database.jsonData(key.name, settings)?.let { JSONObject(it) }

    @JvmStatic fun toStringMap(json: JSONObject): StringMap {
        val map = json.keys().asSequence().associateWith { json.getString(it) }
        return object : StringMap { override val entries: Set<Map.Entry<*, *>> = map.entries }
    }
}

// Case 16: expo-file-system's legacy download.
class DownloadTask(
    val options: DownloadOptionsLegacy, val call: RealCall, val file: File, val append: Boolean, val promise: Promise,
)
class DownloadModule {
    companion object {
        @JvmStatic fun headersToBundle(module: DownloadModule, headers: Headers): Bundle =
            Bundle().apply { for ((name, value) in headers) putString(name, value) }

        @JvmStatic fun md5Of(module: DownloadModule, file: File): String {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
    }
}
object LogUtils { @JvmStatic fun consume(result: Int) {} }
object FileSystemLog { const val TAG = "ExpoFileSystem" }

// Case 19: a React Native frame waiting for its screenshot.
class PendingFrame(
    val bitmap: Bitmap, val frameId: Int, val threadId: Long, val beginTimestamp: Long, val endTimestamp: Long, val extras: Any?,
)

// Cases 21 and 22: expo-haptics.
enum class HapticStyle(val constant: Int) {
    LIGHT(android.view.HapticFeedbackConstants.KEYBOARD_TAP),
    MEDIUM(android.view.HapticFeedbackConstants.VIRTUAL_KEY),
    HEAVY(android.view.HapticFeedbackConstants.LONG_PRESS);

    companion object {
        @JvmStatic fun feedbackConstant(style: HapticStyle): Int = style.constant
    }
}
class VibrationPattern(val timings: LongArray, val amplitudes: IntArray, val legacyPattern: LongArray)

// Cases 25 to 29: callbacks and the messenger home screen.
interface CallbackValue
abstract class HomeViewModel : ViewModel() {
    var conversationOpened = false
    abstract fun showHome()
}
class HomeNavigationBlock(val viewModel: HomeViewModel, completion: kotlin.coroutines.Continuation<Any?>?, val kind: Int)
interface ScreenController { val effects: EventStream }
class CollectorBlock(val controller: ScreenController, completion: kotlin.coroutines.Continuation<Any?>?, val kind: Int)
interface StateCallback { fun invoke(value: Any?) }
