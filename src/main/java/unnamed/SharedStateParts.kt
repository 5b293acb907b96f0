package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.Status
import java.util.regex.MatchResult
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import org.json.JSONObject

// The roles SharedStateHolder plays and the types its bodies take and build.

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
/** Visits a Kotlin metadata annotation's arguments; d1 and d2 are arrays. */
interface PropertyNode {
    fun createDescriptor(propRef: PropertyRef): Descriptor?
    fun onDataChanged(ref: PropertyRef, info: ChangeInfo)
    fun onValueUpdated(ref: PropertyRef, parent: ParentNode, child: PropertyRef)
    fun createChild(parent: ParentNode, ref: PropertyRef): PropertyNode?
    fun onReset()
}

interface PropertyValueHolder { fun setProperty(propRef: PropertyRef, value: Any?) }

/** A remote call on a bound service client, completing its task. */
interface ClientCall { fun accept(client: Any?, source: Any?) }

/** A query: binds its arguments and names its SQL. */
interface ParcelableWriterCallback {
    fun writeTo(writer: ProgramBindings)
    fun getName(): String
}

/** A vector animation: duration, value and velocity at a play time, end velocity. */
interface Interpolator {
    fun isDisabled(): Boolean
    fun computeDuration(initial: Vector3, target: Vector3, velocity: Vector3): Long
    fun interpolate(initial: Vector3, target: Vector3, velocity: Vector3): Vector3
    fun interpolateAtTime(playTime: Long, initial: Vector3, target: Vector3, velocity: Vector3): Vector3
    fun interpolateAtTimeLong(playTime: Long, initial: Vector3, target: Vector3, velocity: Vector3): Vector3
}

/** A fling's decay: value and velocity at a play time, duration, rest position. */
interface VelocityTracker {
    fun computeScrollOffset(initialVelocity: Float, playTimeNanos: Long): Float
    fun computeScrollPosition(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float
    fun computeOffsetPosition(initialValue: Float, initialVelocity: Float): Float
    fun getOffset(): Float
    fun getDurationNanos(initialVelocity: Float): Long
}

interface TextSegmenter { fun findAll(tokenizer: Tokenizer, input: CharSequence): Iterator<*> }
interface TokenCallback { fun deliverResult(resultData: ResultData) }
/** A sign-in call's failure, by the service's error message. */
interface AuthStatusListener { fun onStatusReceived(errorMessage: String) }
interface ValueAnimator2 { fun logEvent(origin: String, name: String, bundle: Bundle) }

// ── Sign-in REST calls (Firebase Auth's identity toolkit) ──────────────────────────────────────
/** A call's context; for data transport's dropped-log clearing, its event store. */
open class RequestContext(@JvmField val store: Any?)
interface AccountInfoRequest
interface EmailLinkSignInRequest
interface MfaSignInRequest
interface MfaEnrollRequest
interface ResultData
interface DecodedResult : ResultData
interface AuthCredential
class UserMetadata(@JvmField val creationTimestamp: Long, @JvmField val lastSignInTimestamp: Long)
class MfaEnrollmentInfo(@JvmField val tenantId: String?) : MfaEnrollRequest

interface AuthCallback {
    fun onAuthResult(result: AuthResult)
    fun onSuccess(result: DecodedResult)
    fun onFailure(status: Status)
}

/** A sign-in answer. As an animation (kind 0) it moves linearly from the initial to the target value. */
class AuthResult(@JvmField val metadata: UserMetadata?, @JvmField val email: String?, @JvmField val tenantId: String?, @JvmField val status: Status?, @JvmField val kind: Int) {
    @JvmField var durationNanos = 0L

    fun computeDuration(initial: Vector3, target: Vector3, velocity: Vector3) = durationNanos

    fun interpolateAtTime(playTime: Long, initial: Vector3, target: Vector3, velocity: Vector3): Vector3 {
        val f = if (durationNanos <= 0) 1f else (playTime.toFloat() / durationNanos).coerceIn(0f, 1f)
        return Vector3(initial.x + (target.x - initial.x) * f, initial.y + (target.y - initial.y) * f, initial.z + (target.z - initial.z) * f)
    }

    /** Units per second: the whole move over the duration, and none before or after it. */
    fun interpolateAtTimeLong(playTime: Long, initial: Vector3, target: Vector3, velocity: Vector3): Vector3 {
        if (durationNanos <= 0 || playTime > durationNanos) return Vector3(0f, 0f, 0f)
        val s = durationNanos / 1e9f
        return Vector3((target.x - initial.x) / s, (target.y - initial.y) / s, (target.z - initial.z) / s)
    }

    fun interpolate(initial: Vector3, target: Vector3, velocity: Vector3) = interpolateAtTimeLong(durationNanos, initial, target, velocity)
}

data class Vector3(@JvmField val x: Float, @JvmField val y: Float, @JvmField val z: Float)

class AuthResultData {
    @JvmField var needsConfirmation = false
    @JvmField var errorMessage: String? = null
    val userMetadata: UserMetadata? = null
    @JvmField var email: String? = null
    @JvmField var tenantId: String? = null
    @JvmField var refreshToken: String? = null
    @JvmField var idToken: String? = null
    @JvmField var expiresIn = 0L
    @JvmField var providerId: String? = null
    @JvmField var rawUserInfo: String? = null
    @JvmField var isNewUser: Boolean? = null
}

/** A secure-token answer; valid while more than five minutes of it are left. */
class TokenResponse @JvmOverloads constructor(
    @JvmField val refreshToken: String? = null, @JvmField val accessToken: String? = null,
    @JvmField val expiresIn: Long? = null, @JvmField val tokenType: String? = null,
    @JvmField val issuedAt: Long = System.currentTimeMillis(),
) : ResultData {
    fun isValid() = !accessToken.isNullOrEmpty() && issuedAt + (expiresIn ?: 0L) * 1000L > System.currentTimeMillis() + 300_000L

    companion object {
        @JvmStatic fun parse(json: String): TokenResponse = JSONObject(json).let {
            TokenResponse(it.optString("refresh_token"), it.optString("access_token"), it.optLong("expires_in"), it.optString("token_type"), it.optLong("issued_at"))
        }
    }
}

/** Maps the service's error messages to status codes; an unknown one is an internal error. */
object StatusMapper {
    private val codes = mapOf("MISSING_CLIENT_IDENTIFIER" to 17093, "INVALID_ID_TOKEN" to 17017, "USER_NOT_FOUND" to 17011, "TOKEN_EXPIRED" to 17021)

    @JvmStatic fun fromErrorMessage(message: String?): Status {
        val code = message?.substringBefore(':')?.trim()
        return Status(codes[code] ?: 17499, message, null, null)
    }
}

object ParcelHelper {
    @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException("null reference")
    @JvmStatic fun checkNotEmpty(value: String?): String = if (value.isNullOrEmpty()) throw IllegalArgumentException("Given String is empty or null") else value
}

class RequestState { @JvmField var tenantId: String? = null }

/** The sign-in service's client. */
class AuthApiClient(
    @JvmField val identityToolkitConfig: ApiConfig, @JvmField val identityToolkitV2Config: ApiConfig,
    @JvmField val secureTokenConfig: ApiConfig, @JvmField val settings: Any?,
) {
    private val requestState = RequestState()
    fun getRequestState() = requestState

    fun getAccountInfo(request: EmailRequest, listener: AuthStatusListener) =
        RestClient.execute(identityToolkitConfig.buildUrl("/getAccountInfo", settings), request, listener, JsonParser(), identityToolkitConfig.responseListener as ResponseListener?)
}

/**
 * The sign-in service is not rebuilt: no request leaves the device, and each is answered as the
 * service answers a client that couldn't be verified.
 */
object RestClient {
    @JvmStatic fun execute(url: String, request: Any?, listener: AuthStatusListener, parser: Any?, errors: ResponseListener?) {
        Log.w("RestClient", "no sign-in service: $url")
        listener.onStatusReceived("MISSING_CLIENT_IDENTIFIER")
    }
}

/** A sign-in call's listener: a failure goes to the call's AuthCallback. */
open class AuthRequestListener(vararg parts: Any?) : AuthStatusListener {
    private val callback = parts.firstOrNull { it is AuthCallback } as AuthCallback?
    override fun onStatusReceived(errorMessage: String) { callback?.onFailure(StatusMapper.fromErrorMessage(errorMessage)) }
}

class ResponseListener(vararg parts: Any?) : AuthRequestListener(*parts)
class TokenCallbackWrapper(vararg parts: Any?) : AuthRequestListener(*parts)
class EmailLinkListener(vararg parts: Any?) : AuthRequestListener(*parts)
class MfaFinalizeListener(vararg parts: Any?) : AuthRequestListener(*parts)
class SignInListener(vararg parts: Any?) : AuthRequestListener(*parts)
class MfaEnrollListener(vararg parts: Any?) : AuthRequestListener(*parts)
class JsonParser
class EmailLinkResponse
class MfaSignInResponse
class MfaEnrollResponse
class EmailRequest(@JvmField val idToken: String?)
class RefreshTokenRequest(@JvmField val refreshToken: String?)
class EmailLinkRequest(@JvmField val email: String, @JvmField val credential: AuthCredential?, @JvmField val flag: Boolean)

// ── Room's schema checks (expo-updates' database) ───────────────────────────────────────────────
/** Room's SupportSQLiteDatabase over a framework database. */
class SupportDatabase(@JvmField val database: SQLiteDatabase)

data class TableColumnInfo(val primaryKeyPosition: Int, val createdFrom: Int, val name: String, val type: String, val defaultValue: String?, val notNull: Boolean)
data class ForeignKeyInfo(val table: String, val onDelete: String, val onUpdate: String, val columns: List<String>, val referenceColumns: List<String>)
data class IndexInfo(val name: String, val unique: Boolean, val columns: List<String>, val orders: List<String>)
data class TableInfo(val name: String, val columns: Map<String, TableColumnInfo>, val foreignKeys: Set<ForeignKeyInfo>, val indices: Set<IndexInfo>)
data class ValidationResult(@JvmField val isValid: Boolean, @JvmField val expectedFoundMsg: String?)

/** Reads a table's columns, foreign keys and (Room-named) indices from SQLite's pragmas. */
object TableInfoReader {
    @JvmStatic fun read(db: SupportDatabase, table: String): TableInfo {
        val database = db.database
        val columns = HashMap<String, TableColumnInfo>()
        database.rawQuery("PRAGMA table_info(`$table`)", null).use { c ->
            while (c.moveToNext()) {
                val name = c.getString(1)
                columns[name] = TableColumnInfo(c.getInt(5), 1, name, c.getString(2), c.getString(4), c.getInt(3) != 0)
            }
        }
        val keys = LinkedHashMap<Int, Array<Any>>()
        database.rawQuery("PRAGMA foreign_key_list(`$table`)", null).use { c ->
            while (c.moveToNext()) {
                val k = keys.getOrPut(c.getInt(0)) { arrayOf(c.getString(2), c.getString(6), c.getString(5), ArrayList<String>(), ArrayList<String>()) }
                @Suppress("UNCHECKED_CAST") (k[3] as ArrayList<String>).add(c.getString(3))
                @Suppress("UNCHECKED_CAST") (k[4] as ArrayList<String>).add(c.getString(4))
            }
        }
        @Suppress("UNCHECKED_CAST")
        val foreignKeys = keys.values.map { ForeignKeyInfo(it[0] as String, it[1] as String, it[2] as String, it[3] as List<String>, it[4] as List<String>) }.toHashSet()
        val indices = HashSet<IndexInfo>()
        database.rawQuery("PRAGMA index_list(`$table`)", null).use { c ->
            while (c.moveToNext()) {
                val name = c.getString(1)
                if (c.getString(3) != "c") continue
                val cols = ArrayList<String>()
                val orders = ArrayList<String>()
                database.rawQuery("PRAGMA index_xinfo(`$name`)", null).use { x ->
                    while (x.moveToNext()) if (x.getInt(5) != 0) { cols.add(x.getString(2)); orders.add(if (x.getInt(3) != 0) "DESC" else "ASC") }
                }
                indices.add(IndexInfo(name, c.getInt(2) != 0, cols, orders))
            }
        }
        return TableInfo(table, columns, foreignKeys, indices)
    }
}

/** Room's query: SQL and its arguments by type (1 long, 2 double, 3 string, 4 blob, 5 null). */
class FieldTable(@JvmField val sql: String, capacity: Int) {
    @JvmField val argTypes = IntArray(capacity + 1)
    @JvmField val longArgs = LongArray(capacity + 1)
    @JvmField val doubleArgs = DoubleArray(capacity + 1)
    @JvmField val stringArgs = arrayOfNulls<String>(capacity + 1)
    @JvmField val blobArgs = arrayOfNulls<ByteArray>(capacity + 1)
}

// ── Compose: pointer input and fling decay ──────────────────────────────────────────────────────
/** Pointer changes of one motion event. */
class PointerInputEvent(@JvmField val uptime: Long, @JvmField val pointers: List<PointerEventSnapshot>)

class PointerEventSnapshot(
    @JvmField val id: Long, @JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val position: Long,
    @JvmField val down: Boolean, @JvmField val pressure: Float, @JvmField val type: Int, @JvmField val activeHover: Boolean,
    @JvmField val historical: List<*>, @JvmField val scrollDelta: Long, @JvmField val originalEventPosition: Long, @JvmField val classification: Int,
)

class PointerState(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)
/** A pointer change: now and before (id, times, positions, down, pressure, type, ...). */
class PointerEventEntry(vararg values: Any?) { @JvmField val values = values.toList() }
/** The changes by pointer id, with the event they came from. */
class SuspendFunction(@JvmField val changes: LongSparseArray, @JvmField val event: PointerInputEvent)
/** Values by long key. */
class LongSparseArray(capacity: Any?) : HashMap<Long, Any?>()

object ScrollDefaults { @JvmField val friction = 0.015f }
object SpringConstants { @JvmField val decelerationRate = (ln(0.78) / ln(0.9)).toFloat() }

class SpringResult(@JvmField val initialVelocity: Float, @JvmField val distance: Float, @JvmField val duration: Long)

/** A fling under friction: how far and how long it goes for a start velocity. */
class SpringState {
    @JvmField var friction = 0f
    @JvmField var physicalCoefficient = 0f

    fun splineDeceleration(velocity: Float): Double = ln(0.35 * abs(velocity) / (friction * physicalCoefficient))

    fun flingInfo(velocity: Float): SpringResult {
        val deceleration = splineDeceleration(velocity)
        val rate = SpringConstants.decelerationRate.toDouble()
        val distance = friction * physicalCoefficient * exp(rate / (rate - 1.0) * deceleration)
        return SpringResult(velocity, distance.toFloat(), (1000.0 * exp(deceleration / (rate - 1.0))).toLong())
    }
}

class SpringPoint(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)

/** The fling curve's covered share of distance, and its slope, at a share of the duration (100 samples). */
object SpringEvaluator {
    private const val SAMPLES = 100
    private val positions = FloatArray(SAMPLES + 1)

    init {
        // The curve is a cubic in a parameter u; each sample solves for the u whose time is t.
        val p1 = 0.5f * 0.35f
        val p2 = 1f - (1f - 0.35f)
        var lo = 0f
        for (i in 0 until SAMPLES) {
            val t = i.toFloat() / SAMPLES
            var hi = 1f
            var u: Float
            var k: Float
            while (true) {
                u = lo + (hi - lo) / 2f
                k = 3f * u * (1f - u)
                val time = k * ((1f - u) * p1 + u * p2) + u * u * u
                if (abs(time - t) < 1e-5f) break
                if (time > t) hi = u else lo = u
            }
            positions[i] = k * ((1f - u) * 0.5f + u) + u * u * u
        }
        positions[SAMPLES] = 1f
    }

    @JvmStatic fun evaluate(time: Float): SpringPoint {
        val i = (SAMPLES * time).toInt()
        if (i >= SAMPLES) return SpringPoint(1f, 0f)
        val t0 = i.toFloat() / SAMPLES
        val slope = (positions[i + 1] - positions[i]) * SAMPLES
        return SpringPoint(positions[i] + (time - t0) * slope, slope)
    }
}

// ── RecyclerView item animation ─────────────────────────────────────────────────────────────────
/** Where an item was before or is after a layout. */
class ItemInfo(@JvmField val left: Int, @JvmField val top: Int)

// ── Media, install referrer, services ───────────────────────────────────────────────────────────
object DebugLog {
    @JvmStatic fun logError(tag: String, message: String, e: Throwable?) { Log.e(tag, message, e) }
}

/** Hands audio sink errors to the listener on the player's handler. */
class AudioSinkListener(@JvmField val handler: Handler?, @JvmField val listener: ((Exception) -> Unit)?)
class MediaCodecAudioRenderer(@JvmField val eventDispatcher: AudioSinkListener)
class AudioErrorEvent(private val dispatcher: AudioSinkListener, private val error: Exception, private val kind: Int) : Runnable {
    override fun run() { dispatcher.listener?.invoke(error) }
}

class WarningLog(private val tag: String) {
    fun log(message: String) { Log.w(tag, message) }
    fun logWithCause(e: Throwable, message: String) { Log.w(tag, message, e) }
}
class ServiceLogger(tag: String) { @JvmField val warningLog = WarningLog(tag) }

class InstallReferrerChecker(@JvmField val context: Context, @JvmField val logger: ServiceLogger?) {
    companion object {
        @JvmStatic fun checkInitialized(logger: ServiceLogger?) { checkNotNull(logger) { "Component not initialized" } }
    }
}

class PackageUtils(private val context: Context) {
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo = context.packageManager.getPackageInfo(packageName, flags)
}
object PackageUtilsProvider { @JvmStatic fun from(context: Context?) = context?.let { PackageUtils(it) } }

/** A Play services request body written into a call's parcel. */
interface RequestPayload : Parcelable
object ParcelCompat {
    @JvmStatic fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) parcel.writeInt(0) else { parcel.writeInt(1); value.writeToParcel(parcel, 0) }
    }
}

/** A bound service's proxy: calls go to the remote binder with the interface token first. */
open class ServiceStub(@JvmField val remote: IBinder, private val descriptor: String) {
    fun obtainData(): Parcel = Parcel.obtain().also { it.writeInterfaceToken(descriptor) }
}
class ClientHolder(remote: IBinder, descriptor: String) : ServiceStub(remote, descriptor)
interface ServiceRequest { fun getService(): Any? }

interface AnalyticsEventBus { fun logInternal(origin: String, name: String, params: Bundle?) }

// ── reCAPTCHA, React Native push token ──────────────────────────────────────────────────────────
interface CaptchaTokenSource { fun withToken(token: String?): Any? }
class CaptchaConfig { companion object { @JvmField val instance = CaptchaConfig() } }
class CaptchaException(@JvmField val code: String, message: String?) : Exception(message)
class CaptchaResult(@JvmField val token: String?, @JvmField val action: String?, @JvmField val siteKey: String?)

// ── Kotlin metadata, regular expressions ────────────────────────────────────────────────────────
/** A name in the metadata visitor. */
interface PropertyRef { fun getName(): String }
interface ParentNode
interface ChangeInfo
interface Descriptor
/** The array visitor of d1 (0) or d2 (1). */
class NamedDescriptor(@JvmField val owner: SharedStateHolder, @JvmField val index: Int) : Descriptor

/** A class file's Kotlin header kinds by id. */
enum class ResultCode(val id: Int) {
    UNKNOWN(0), CLASS(1), FILE_FACADE(2), SYNTHETIC_CLASS(3), MULTIFILE_CLASS(4), MULTIFILE_CLASS_PART(5);

    companion object { @JvmField val byId = values().associateBy { it.id } }
}

class ReportBuilder {
    @JvmField var kind: ResultCode? = null
    @JvmField var metadataVersion: IntArray? = null
    @JvmField var extraString: String? = null
    @JvmField var extraInt: Int? = null
}

interface Tokenizer
class PatternHolder(@JvmField val pattern: Pattern)
class MatcherHolder { @JvmField var matcher: Matcher? = null }

/** The input's matches in order. */
class MatchIterator(private val tokenizer: Tokenizer, private val input: CharSequence, private val holder: MatcherHolder, kind: Int) : Iterator<MatchResult> {
    private var next: MatchResult? = null
    override fun hasNext(): Boolean {
        if (next == null && holder.matcher!!.find()) next = holder.matcher!!.toMatchResult()
        return next != null
    }
    override fun next(): MatchResult = if (hasNext()) next!!.also { next = null } else throw NoSuchElementException()
}

/** RecyclerView's default item animator: removed items fade out, moved ones slide, added ones fade in. */
class AnimatorImpl : RecyclerView.ItemAnimator() {
    @JvmField val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    @JvmField val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<RecyclerView.ViewHolder>()

    /** The view is already at (toX, toY); it is drawn back at the old place and slides from there. */
    fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        val dx = fromX + view.translationX.toInt() - toX
        val dy = fromY + view.translationY.toInt() - toY
        resetAnimation(holder)
        if (dx == 0 && dy == 0) return false
        view.translationX = dx.toFloat()
        view.translationY = dy.toFloat()
        pendingMoves.add(holder)
        return true
    }

    fun resetAnimation(holder: RecyclerView.ViewHolder) = holder.itemView.animate().cancel()

    override fun runPendingAnimations() {
        pendingRemovals.forEach { it.itemView.animate().alpha(0f) }
        pendingMoves.forEach { it.itemView.animate().translationX(0f).translationY(0f) }
        pendingAdditions.forEach { it.itemView.animate().alpha(1f) }
        pendingRemovals.clear()
        pendingMoves.clear()
        pendingAdditions.clear()
    }
}
