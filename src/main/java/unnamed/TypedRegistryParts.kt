/*
 * Declares the interfaces, small value classes and helpers that TypedRegistry uses, grouped by
 * area: conversion of Java values for JS, camera capture requests, a JSON session-config store,
 * expo-updates loading and roll-back, SQLite connections and a long run of encoders. Most
 * declarations only carry data or name a single operation. The logic sits in a few places:
 * JsContainerConverter, which passes each element through TypedRegistry.toWritable and files the
 * results into a WritableMap or a List, the SessionConfigs serializer, the embedded manifest and
 * JSON data readers, and the encoders' shared base class, whose encode writes nothing.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.util.Size
import expo.modules.updates.db.UpdatesDatabase
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull
import org.json.JSONObject
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import expo.modules.kotlin.records.Record

// The roles TypedRegistry plays and the types its bodies take and build. The short names left are
// the first commit's.

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
/** Gives a pooled bitmap back. */
interface PooledBitmapReleaser { fun release(bitmap: Any?) }

/** A data store's serializer: default value, read and write. */
interface SessionConfigsSerializer {
    /**
     * An implementation sees the store only through streams: readSessionConfig gets an open
     * FileInputStream and writeTo gets a SessionConfigsOutput wrapping an OutputStream, so opening
     * the file happens outside it.
     */
    fun getEmptyConfig(): Any?
    fun readSessionConfig(fileInputStream: java.io.FileInputStream): Any?
    fun writeTo(value: Any?, output: SessionConfigsOutput)
}

/** Request and response body converters. */
interface HttpBodyConverters {
    fun toRequestBody(requestBody: okhttp3.RequestBody): okhttp3.RequestBody
    fun closeBody(body: Any?): Any?
}

/** Converts a JS value to the type the function takes. */
interface JsValueConverter : ReturnTypeProvider { fun convertBooleanArray(values: Any?): Any? }
interface RemoteConfigManagerProvider { fun get(): Any? }
/** Makes a component from its dependencies. */
interface ServiceComponentFactory { fun createService(container: DependencyContainer): Any? }
/**
 * Takes the target as well as the fraction, so one transform instance can serve any number of
 * targets; AnimationFractions.b below is the plain pass-through form.
 */
interface AnimationFractionTransform { fun applyTransform(target: AnimationFractionTarget, fraction: Float): Any? }
/** Opens a SQLite connection by file name. */
interface SqliteConnectionOpener { fun open(fileName: String): SqliteConnection }
interface SupportChecker { fun isSupported(): Boolean }
interface MeasurementFlagSupplier { fun supply(): Any? }

// ── Values handed to JS ─────────────────────────────────────────────────────────────────────────
/** Conversion options. */
class JsConversionOptions { companion object { @JvmField val e = JsConversionOptions() } }
/** A value that stands for another one when handed to JS. */
interface JsStandInValue { fun b(): Any? }

/** Converts containers element by element, the elements as TypedRegistry.toWritable does. */
object JsContainerConverter {
    /**
     * Converts each value with TypedRegistry.toWritable and files the result under its key by
     * runtime type. Boolean and Int are tested before Number, so 3 goes through putInt, while 3L
     * or 2.5f goes through putDouble as 3.0 or 2.5. ReadableMap and ReadableArray results are
     * stored as nested values, and anything else, such as a String, is stored as its toString
     * text.
     */
    private fun writable(pairs: Iterable<Pair<String, Any?>>, options: JsConversionOptions): WritableMap = Arguments.createMap().also { map ->
        for ((key, raw) in pairs) when (val converted = TypedRegistry.toWritable(raw, options)) {
            // A null converted value is written through putMap with a null map.
            null -> map.putMap(key, null)
            is Boolean -> map.putBoolean(key, converted)
            is Int -> map.putInt(key, converted)
            is Number -> map.putDouble(key, converted.toDouble())
            is ReadableMap -> map.putMap(key, converted)
            is ReadableArray -> map.putArray(key, converted)
            else -> map.putString(key, converted.toString())
        }
    }

    /**
     * Unlike the keyed overload, this returns a plain List rather than a WritableArray; map keeps
     * element order and null elements, each converted by toWritable.
     */
    private fun writable(items: Iterable<*>, options: JsConversionOptions): List<Any?> = items.map { TypedRegistry.toWritable(it, options) }

    /**
     * Pairs each Bundle key with bundle.get(key), so values of any stored type reach toWritable.
     */
    @JvmStatic fun g(bundle: android.os.Bundle, options: JsConversionOptions) = writable(bundle.keySet().map { it to bundle.get(it) }, options)
    /**
     * asList is a view over the array, so elements convert in index order without the array being
     * copied first.
     */
    @JvmStatic fun f(array: Array<*>, options: JsConversionOptions) = writable(array.asList(), options)
    /**
     * Map keys of any type become their toString text, so distinct keys with equal text, e.g. 1
     * and "1", collide on one map key, and a null key becomes "null".
     */
    @JvmStatic fun h(map: Map<*, *>, options: JsConversionOptions) = writable(map.entries.map { it.key.toString() to it.value }, options)
    /**
     * m and k are the forms of h and d without options; both pass the one shared
     * JsConversionOptions.e instance.
     */
    @JvmStatic fun m(map: Map<*, *>) = h(map, JsConversionOptions.e)
    @JvmStatic fun d(items: Collection<*>, options: JsConversionOptions) = writable(items, options)
    @JvmStatic fun k(items: Collection<*>) = d(items, JsConversionOptions.e)
    /**
     * Uses the declared name, so an enum that overrides toString still converts to its constant
     * name, e.g. "h" for CaptureRequestMode.h.
     */
    @JvmStatic fun i(value: Enum<*>) = value.name
    /**
     * A pair becomes a two-element List, first then second, each converted; it is not turned into
     * a keyed map.
     */
    @JvmStatic fun e(pair: Pair<*, *>, options: JsConversionOptions) = writable(listOf(pair.first, pair.second), options)
    /** A record's fields by name. */
    @JvmStatic fun j(record: Record, options: JsConversionOptions) =
        writable(record.javaClass.declaredFields.filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.map { field -> field.isAccessible = true; field.name to field.get(record) }, options)
}

// ── Camera requests ─────────────────────────────────────────────────────────────────────────────
/** Capture modes; h is the default one. */
enum class CaptureRequestMode { h, i, j, l, m }
/**
 * These declare no members; in this file they type the handler, option, extra and listener slots
 * of ModeCaptureRequest and DefaultModeCaptureRequest.
 */
interface CaptureRequestOption
interface CaptureRequestHandler
interface CaptureRequestExtra
interface CaptureRequestListener
/**
 * One Any instance, made once when the object initializes; it holds no state, so only its identity
 * distinguishes it.
 */
object CaptureRequestDefaults { @JvmField val a = Any() }
/** A capture request: its output size, format code, name, handlers and defaults. */
open class CameraCaptureRequest(@JvmField val size: Size, @JvmField val code: Int, @JvmField val name: String, @JvmField val parts: List<Any?>)
/**
 * Packs the mode and handlers into parts in a fixed order: mode, handler, option, extra, listener,
 * defaults. listOf keeps null entries, so positions never shift and parts[0] is the mode.
 */
class ModeCaptureRequest(size: Size, code: Int, name: String, mode: CaptureRequestMode, handler: CaptureRequestHandler, option: CaptureRequestOption?, extra: CaptureRequestExtra?, listener: CaptureRequestListener?, defaults: Any) :
    CameraCaptureRequest(size, code, name, listOf(mode, handler, option, extra, listener, defaults))
/**
 * Same layout without the mode, so each part sits one place earlier than in ModeCaptureRequest,
 * e.g. the handler at 0 instead of 1; code reading parts must know which subclass it holds.
 */
class DefaultModeCaptureRequest(size: Size, code: Int, name: String, handler: CaptureRequestHandler, option: CaptureRequestOption?, extra: CaptureRequestExtra?, listener: CaptureRequestListener?, defaults: Any) :
    CameraCaptureRequest(size, code, name, listOf(handler, option, extra, listener, defaults))
/**
 * Only logs: the message goes out at error level under the "CameraRequest" tag, with no stack
 * trace.
 */
object CameraRequestLog { @JvmStatic fun k(message: String) { Log.e("CameraRequest", message) } }
/** Ranges of a list of values: start and end pack two floats each. */
class PackedFloatRanges(@JvmField val list: List<*>?, @JvmField val extra: Any?, @JvmField val start: Long, @JvmField val end: Long)

// ── Session configs (a data store file of JSON) ─────────────────────────────────────────────────
class g8b
/**
 * Wraps the stream that SessionConfigsSerializer.writeTo writes to; b is that raw OutputStream.
 */
class SessionConfigsOutput(@JvmField val b: OutputStream)
/**
 * Extends IOException and keeps the cause, so code that catches IOException while reading the
 * store also catches a parse failure.
 */
class SessionConfigsParseException(message: String, cause: Throwable?) : java.io.IOException(message, cause)

/**
 * Each field is nullable, so a missing key, or a primitive of the wrong kind, reads as null
 * instead of failing; as a data class, it compares by all five fields.
 */
data class SessionConfigs(
    val sessionsEnabled: Boolean?, val sessionSamplingRate: Double?, val sessionTimeoutSeconds: Int?,
    val cacheDurationSeconds: Int?, val cacheUpdatedTimeMs: Long?,
) {
    companion object {
        /** Reads and writes the fields as a JSON object, leaving out null ones. */
        fun serializer(): KSerializer<SessionConfigs> = object : KSerializer<SessionConfigs> {
            // Borrows JsonObject's descriptor, since the value is written and read as one
            // JsonObject rather than field by field.
            override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

            // Casts the encoder to JsonEncoder, so this serializer works only with the Json
            // format. For example, SessionConfigs(true, null, 60, null, null) is written as
            // {"sessionsEnabled":true,"sessionTimeoutSeconds":60}.
            override fun serialize(encoder: Encoder, value: SessionConfigs) = (encoder as JsonEncoder).encodeJsonElement(JsonObject(listOfNotNull(
                value.sessionsEnabled?.let { "sessionsEnabled" to JsonPrimitive(it) },
                value.sessionSamplingRate?.let { "sessionSamplingRate" to JsonPrimitive(it) },
                value.sessionTimeoutSeconds?.let { "sessionTimeoutSeconds" to JsonPrimitive(it) },
                value.cacheDurationSeconds?.let { "cacheDurationSeconds" to JsonPrimitive(it) },
                value.cacheUpdatedTimeMs?.let { "cacheUpdatedTimeMs" to JsonPrimitive(it) },
            ).toMap()))

            // Reads the whole element and casts it to JsonObject, so a top level that is not an
            // object throws ClassCastException. A primitive of the wrong kind yields null: for
            // instance, "sessionTimeoutSeconds" holding 2.5 or "abc" gives null through intOrNull.
            override fun deserialize(decoder: Decoder): SessionConfigs {
                val json = (decoder as JsonDecoder).decodeJsonElement() as JsonObject
                // A key holding an object or array fails this cast and throws, while a missing key
                // gives null.
                fun p(key: String) = json[key] as JsonPrimitive?
                return SessionConfigs(p("sessionsEnabled")?.booleanOrNull, p("sessionSamplingRate")?.doubleOrNull, p("sessionTimeoutSeconds")?.intOrNull,
                    p("cacheDurationSeconds")?.intOrNull, p("cacheUpdatedTimeMs")?.longOrNull)
            }
        }
    }
}

// ── expo-updates: loader and embedded roll-back ─────────────────────────────────────────────────
class UpdateLoaderConfig(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?, @JvmField val g: Any?, @JvmField val h: Any?, @JvmField val i: Any?)
class UpdateEventLogger(vararg parts: Any?)
/**
 * Two untyped, mutable public slots, null until something assigns them.
 */
class ExecutionChainBuilder { @JvmField var a: Any? = null; @JvmField var b: Any? = null }
/** An update loader: its event logger, settings, execution chain and single-thread executor. */
class UpdateLoader(@JvmField val logger: UpdateEventLogger, @JvmField val settings: Any?, @JvmField val chain: ExecutionChainBuilder, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val executor: java.util.concurrent.ExecutorService)

/** Dependencies by class. */
interface DependencyContainer { fun a(type: Class<*>): Any? }
/**
 * Empty classes with no members or state; their instances differ only by class.
 */
class oyf; class c74; class z18
class jlf(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)

/** expo-updates' settings; g: whether roll-backs to the embedded update apply. */
class ExpoUpdatesSettings(@JvmField val g: Boolean)
/** expo-updates' error codes. */
enum class UpdatesRollbackErrorCode { UpdateFailedToLoad }
/**
 * Logs at error level under the "dev.expo.updates" tag, with the exception's stack trace, and puts
 * the code before the message: D("bad", e, UpdateFailedToLoad, null) logs "UpdateFailedToLoad:
 * bad".
 */
class UpdatesErrorLogger { fun D(message: String, e: Exception, code: UpdatesRollbackErrorCode, extra: Any?) { Log.e("dev.expo.updates", "$code: $message", e) } }
/** An update entity: its manifest; b_2 is its commit time. */
class UpdateManifestEntity(@JvmField val manifest: JSONObject?) { @JvmField var b_2: Any? = null }
/** A roll-back-to-embedded directive; c is its commit time. */
class RollBackToEmbeddedDirective(@JvmField val c: Any?)
/**
 * filters is nullable, matching UpdatesJsonDataReader.b, which returns null when the database
 * yields no data for a key.
 */
interface RollbackSelectionPolicy { fun u(directive: RollBackToEmbeddedDirective, embedded: UpdateManifestEntity, launched: UpdateManifestEntity, filters: JSONObject?): Boolean }

/** The update embedded in the app's assets (app.manifest). */
class EmbeddedUpdateManifest(private val update: UpdateManifestEntity) {
    /**
     * Returns the entity built in b; it is not reloaded on later calls.
     */
    fun d() = update

    companion object {
        /**
         * Each call opens app.manifest from the assets, reads it as text inside use so the reader
         * is closed, and parses it as one JSONObject; a missing asset throws from assets.open, and
         * malformed JSON throws JSONException.
         */
        @JvmStatic fun b(context: Context, config: ExpoUpdatesSettings) = EmbeddedUpdateManifest(UpdateManifestEntity(JSONObject(context.assets.open("app.manifest").bufferedReader().use { it.readText() })))
    }
}

/** Keys of expo-updates' JSON data table. */
enum class UpdatesJsonDataKey { MANIFEST_FILTERS }
/**
 * Holds one integer kind and is the argument type of SuspendUpdateLoader.d.
 */
class m1a(@JvmField val kind: Int)
/** A load's result: the update and what else the server sent (a directive). */
class UpdateLoaderResult(@JvmField val a: UpdateManifestEntity?, @JvmField val b: Any?)
/**
 * Pairs the chosen update, which may be null, with a flag telling whether a roll-back was applied.
 */
class RollbackOutcome(@JvmField val update: UpdateManifestEntity?, @JvmField val applied: Boolean)
/**
 * d is a suspend function, so it must be called from a coroutine or from another suspend function;
 * EmbeddedUpdateLoader returns an UpdateLoaderResult from it.
 */
interface SuspendUpdateLoader { suspend fun d(arg: m1a): Any? }

/**
 * The embedded update's loader. The update's assets are not bundled in this app, so it loads no
 * update.
 */
class EmbeddedUpdateLoader(val context: Context, val config: ExpoUpdatesSettings, val logger: UpdatesErrorLogger, val database: UpdatesDatabase, val directory: File, val scope: CoroutineScope) : SuspendUpdateLoader {
    /**
     * Finishes without suspending and builds a new result on each call, with both its update and
     * its directive null.
     */
    override suspend fun d(arg: m1a): Any? = UpdateLoaderResult(null, null)
}

// ── Animation, SQLite, measurement flags ────────────────────────────────────────────────────────
interface AnimationFractionTarget { fun at(fraction: Float): Any? }
/**
 * Forwards the fraction unchanged: b(t, 0.5f) returns t.at(0.5f).
 */
object AnimationFractions { @JvmStatic fun b(target: AnimationFractionTarget, fraction: Float) = target.at(fraction) }
interface SqliteConnection { fun close() }
/**
 * Holds the framework SQLiteDatabase that FrameworkSqliteConnection.close closes.
 */
class FrameworkSqliteDatabase(@JvmField val database: SQLiteDatabase)
/** A connection over a framework database. */
class FrameworkSqliteConnection(@JvmField val db: FrameworkSqliteDatabase) : SqliteConnection { override fun close() = db.database.close() }
/** The boolean measurement flag that kind 27 supplies; its name is not in this repository. */
object MeasurementFlagHolder { @JvmField val a = MeasurementFlag("", false) }
/**
 * An immutable one-value holder whose value a is fixed at construction.
 */
class ValueRef<T>(@JvmField val a: T)
/**
 * Nests MeasurementFlagHolder in two ValueRef layers, so b.a.a is the holder and b.a.a.a is the
 * flag itself.
 */
object MeasurementFlagHolderRef { @JvmField val b = ValueRef(ValueRef(MeasurementFlagHolder)) }

// ── Encoders registerAdapters pairs with their model classes ────────────────────────────────────
/** An encoder of a model whose fields are not in this repository: such a model has none to write. */
open class FieldlessEncoder : TypeCaster {
    /**
     * The body is empty, so every subclass below encodes any value, null included, as no fields
     * and never throws.
     */
    override fun encode(value: Any?, context: Any?) {}
    /**
     * Returns the encoder itself, so x.a is x for each subclass.
     */
    val a get() = this
}

/** Reads expo-updates' JSON data under a key. */
class UpdatesJsonDataReader {
    companion object {
        /**
         * Looks up the string stored under the key's enum name, e.g. "MANIFEST_FILTERS", and
         * parses it as a JSONObject; a null from jsonData gives null, and stored text that is not
         * a JSON object throws JSONException.
         */
        @JvmStatic fun b(key: UpdatesJsonDataKey, db: UpdatesDatabase, config: ExpoUpdatesSettings) = db.jsonData(key.name, config)?.let { JSONObject(it) }
    }
}

/**
 * Each line pairs an empty class with a FieldlessEncoder object. Being Kotlin objects, the
 * encoders are single instances, reached from Java as INSTANCE, and they inherit the encode that
 * writes nothing.
 */
class nag; object ogf : FieldlessEncoder()
class mng; object ixf : FieldlessEncoder()
class tag; object vgf : FieldlessEncoder()
class gbg; object hhf : FieldlessEncoder()
class xag; object ahf : FieldlessEncoder()
class bbg; object mhf : FieldlessEncoder()
class l4g; object dbf : FieldlessEncoder()
class g4g; object waf : FieldlessEncoder()
class m7g; object def : FieldlessEncoder()
class hmg; object zuf : FieldlessEncoder()
class b4g; object saf : FieldlessEncoder()
class l3g; object caf : FieldlessEncoder()
/**
 * emf has no class beside it on its line, as with mdf, uqf, fnf, eze and cgf further down; it is
 * still a FieldlessEncoder like the rest.
 */
object emf : FieldlessEncoder()
class crg; object vcf : FieldlessEncoder()
object mdf : FieldlessEncoder()
class g6g; object ocf : FieldlessEncoder()
class hfg; object pmf : FieldlessEncoder()
class rlg; object huf : FieldlessEncoder()
class ylg; object puf : FieldlessEncoder()
class mlg; object duf : FieldlessEncoder()
class bcg; object rif : FieldlessEncoder()
class xqg; object w5f : FieldlessEncoder()
class fcg; object yif : FieldlessEncoder()
class xgg; object oof : FieldlessEncoder()
class ohg; object fpf : FieldlessEncoder()
class khg; object zof : FieldlessEncoder()
class ehg; object tof : FieldlessEncoder()
class jjg; object hrf : FieldlessEncoder()
class ojg; object orf : FieldlessEncoder()
class xjg; object ksf : FieldlessEncoder()
class ujg; object esf : FieldlessEncoder()
class wbg; object lif : FieldlessEncoder()
class gkg; object rsf : FieldlessEncoder()
class lkg; object xsf : FieldlessEncoder()
class qkg; object dtf : FieldlessEncoder()
class wkg; object jtf : FieldlessEncoder()
class flg; object qtf : FieldlessEncoder()
class alg; object xtf : FieldlessEncoder()
class ejg; object hqf : FieldlessEncoder()
class j8g; object vef : FieldlessEncoder()
object uqf : FieldlessEncoder()
class pig; object nqf : FieldlessEncoder()
class yig; object brf : FieldlessEncoder()
class fmg; object vuf : FieldlessEncoder()
class nog; object dzf : FieldlessEncoder()
class e1g; object m7f : FieldlessEncoder()
class u0g; object v6f : FieldlessEncoder()
class n0g; object n6f : FieldlessEncoder()
class z0g; object d7f : FieldlessEncoder()
class m1g; object b8f : FieldlessEncoder()
class j1g; object v7f : FieldlessEncoder()
class r1g; object h8f : FieldlessEncoder()
class u1g; object p8f : FieldlessEncoder()
class y1g; object x8f : FieldlessEncoder()
class d2g; object e9f : FieldlessEncoder()
class j2g; object i9f : FieldlessEncoder()
class sve; object t4f : FieldlessEncoder()
class ewe; object g5f : FieldlessEncoder()
class yve; object a5f : FieldlessEncoder()
class x7g; object oef : FieldlessEncoder()
class p4g; object hbf : FieldlessEncoder()
class qoe; object lwe : FieldlessEncoder()
class joe; object oxe : FieldlessEncoder()
class t5g; object hcf : FieldlessEncoder()
class cpe; object txe : FieldlessEncoder()
class c45; object xxe : FieldlessEncoder()
class fse; object f0f : FieldlessEncoder()
class ase; object k0f : FieldlessEncoder()
class ppe; object fye : FieldlessEncoder()
class ipe; object lye : FieldlessEncoder()
class ite; object s1f : FieldlessEncoder()
class ete; object z1f : FieldlessEncoder()
class bue; object n2f : FieldlessEncoder()
class xte; object s2f : FieldlessEncoder()
class nve; object g4f : FieldlessEncoder()
class hve; object l4f : FieldlessEncoder()
class pue; object x2f : FieldlessEncoder()
class iue; object r3f : FieldlessEncoder()
class dve; object w3f : FieldlessEncoder()
class wue; object b4f : FieldlessEncoder()
class dqg; object qvf : FieldlessEncoder()
class sog; object lbf : FieldlessEncoder()
class rpg; object gif : FieldlessEncoder()
class npg; object aif : FieldlessEncoder()
class gpg; object xcf : FieldlessEncoder()
class zpg; object kvf : FieldlessEncoder()
class vpg; object evf : FieldlessEncoder()
class hqg; object xvf : FieldlessEncoder()
class jpg; object gef : FieldlessEncoder()
class tqg; object ozf : FieldlessEncoder()
class pqg; object tzf : FieldlessEncoder()
class lqg; object kzf : FieldlessEncoder()
class kmg; object dwf : FieldlessEncoder()
class s7g; object kef : FieldlessEncoder()
class q8g; object aff : FieldlessEncoder()
class i0g; object d6f : FieldlessEncoder()
class w6g; object odf : FieldlessEncoder()
class e8g; object ref : FieldlessEncoder()
class z5g; object kcf : FieldlessEncoder()
class b5g; object wbf : FieldlessEncoder()
class i5g; object ybf : FieldlessEncoder()
class w4g; object qbf : FieldlessEncoder()
class n5g; object ccf : FieldlessEncoder()
class qbg; object vhf : FieldlessEncoder()
class lbg; object rhf : FieldlessEncoder()
class wne; object hwe : FieldlessEncoder()
class yng; object dyf : FieldlessEncoder()
class jog; object xyf : FieldlessEncoder()
class dog; object syf : FieldlessEncoder()
class c0g; object n5f : FieldlessEncoder()
class f3g; object y9f : FieldlessEncoder()
class a3g; object t9f : FieldlessEncoder()
class o2g; object q9f : FieldlessEncoder()
class ieg; object mlf : FieldlessEncoder()
class xeg; object ylf : FieldlessEncoder()
class meg; object rlf : FieldlessEncoder()
class kl5; object uze : FieldlessEncoder()
class rre; object zze : FieldlessEncoder()
class nfg; object smf : FieldlessEncoder()
class egg; object nnf : FieldlessEncoder()
class tfg; object ymf : FieldlessEncoder()
object fnf : FieldlessEncoder()
class pse; object t0f : FieldlessEncoder()
class kse; object y0f : FieldlessEncoder()
class bng; object cxf : FieldlessEncoder()
class xmg; object wwf : FieldlessEncoder()
class rng; object pxf : FieldlessEncoder()
class ung; object vxf : FieldlessEncoder()
class thg; object jpf : FieldlessEncoder()
class kig; object bqf : FieldlessEncoder()
class zhg; object ppf : FieldlessEncoder()
class eig; object vpf : FieldlessEncoder()
class g7g; object ydf : FieldlessEncoder()
class qte; object c2f : FieldlessEncoder()
class kte; object k2f : FieldlessEncoder()
class c7g; object sdf : FieldlessEncoder()
class m6g; object edf : FieldlessEncoder()
class jgg; object vnf : FieldlessEncoder()
class rgg; object iof : FieldlessEncoder()
class ngg; object bof : FieldlessEncoder()
class ate; object e1f : FieldlessEncoder()
class vse; object k1f : FieldlessEncoder()
class adg; object qjf : FieldlessEncoder()
class fdg; object xjf : FieldlessEncoder()
class kdg; object ckf : FieldlessEncoder()
class pqe; object cze : FieldlessEncoder()
object eze : FieldlessEncoder()
class jcg; object gjf : FieldlessEncoder()
class rcg; object ijf : FieldlessEncoder()
class vcg; object mjf : FieldlessEncoder()
class dqe; object qye : FieldlessEncoder()
class vpe; object uye : FieldlessEncoder()
class qdg; object jkf : FieldlessEncoder()
class udg; object okf : FieldlessEncoder()
class zdg; object ykf : FieldlessEncoder()
class deg; object zkf : FieldlessEncoder()
class nre; object lze : FieldlessEncoder()
class vqe; object tze : FieldlessEncoder()
class vmg; object jwf : FieldlessEncoder()
class pmg; object owf : FieldlessEncoder()
class w8g; object rff : FieldlessEncoder()
object cgf : FieldlessEncoder()
class b9g; object xff : FieldlessEncoder()
/**
 * Like every encoder above, hgf holds no state, so one instance can serve any number of encode
 * calls.
 */
class l9g; object hgf : FieldlessEncoder()
