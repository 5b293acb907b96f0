/*
 * Collects many unrelated single-method services in one class whose integer kind alters only
 * toString and supply. The companion holds shared preset instances and static helpers: two
 * converters that turn Kotlin and Java values into bridge-ready forms, builders for
 * ViewModelProvider and camera capture requests, a Uri truncator and packed float ranges. Session
 * configs round-trip as UTF-8 JSON: writeTo encodes them and readSessionConfig decodes them with
 * the same serializer. For updates, resolveRollback inspects a loader result and, only for a
 * RollBackToEmbeddedDirective, calls applyEmbeddedRollback, which checks policy, loads the
 * embedded update and writes its commit time.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Size

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.facebook.react.bridge.Arguments
import com.google.firebase.perf.config.RemoteConfigManager

import expo.modules.kotlin.records.Record
import expo.modules.kotlin.types.folly.FollyDynamicExtensionConverter
import expo.modules.updates.db.UpdatesDatabase

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URI
import java.net.URL
import java.util.Objects
import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

import kotlin.Pair
import kotlin.text.Charsets

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Each instance answers every interface listed here at once; only toString and supply read kind,
 * so every other override acts the same whatever kind the instance was built with.
 */
class TypedRegistry(@JvmField val kind: Int) : PooledBitmapReleaser, SessionConfigsSerializer, HttpBodyConverters, CoroutineContext.Key<CoroutineContext.Element>, JsValueConverter, RemoteConfigManagerProvider, ServiceComponentFactory, AnimationFractionTransform, SqliteConnectionOpener, SupportChecker, MeasurementFlagSupplier {

    /**
     * Any instance built from a g8b gets kind 15, which toString and supply treat like any kind
     * other than 12 and 27.
     */
    constructor(config: g8b) : this(15)

    companion object {
        // Filled on first call to getInstance with a kind-0 instance and stays null until then.
        @JvmField
        var sharedInstance: TypedRegistry? = null

        @JvmField
        var altInstance: TypedRegistry? = null

        @JvmField
        val KIND_1 = TypedRegistry(1)

        @JvmField
        val KIND_2 = TypedRegistry(2)

        @JvmField
        val KIND_3 = TypedRegistry(3)

        @JvmField
        val KIND_5 = TypedRegistry(5)

        @JvmField
        val KIND_6 = TypedRegistry(6)

        @JvmField
        val KIND_7 = TypedRegistry(7)

        // All five fields are null; getEmptyConfig returns this one shared object on every call
        // rather than a fresh one.
        @JvmField
        val emptyConfig = SessionConfigs(null, null, null, null, null)

        @JvmField
        val KIND_8 = TypedRegistry(8)

        @JvmField
        val KIND_9 = TypedRegistry(9)

        // Kind 27 is the one value for which supply returns the boolean measurement flag.
        @JvmField
        val MEASUREMENT_FLAG = TypedRegistry(27)

        // Kind 28, like every kind except 27, makes supply return the retry wait long flag.
        @JvmField
        val RETRY_MAX_WAIT = TypedRegistry(28)

        // Limits the Uri's string form to 30 characters plus "..." when it is longer; a
        // 45-character string becomes 33 characters, while one of exactly 30 is returned
        // unchanged.
        @JvmStatic
        fun truncateUri(uri: Uri): String {
            val s = uri.toString()
            return if (s.length > 0x1e) s.substring(0, 0x1e) + "..." else s
        }

        // Type checks run in a fixed order and the first match wins; anything unmatched, such as
        // String, Int, Boolean or Double, is returned as is. Unlike toWritable, primitive arrays
        // other than ByteArray pass through uncopied, and the mask decides whether maps and
        // collections get the options.
        @JvmStatic
        fun toSerializable(mask: Int, value: Any?): Any? {
            val options = JsConversionOptions.e
            // bit 4 of the mask selects the conversion without options for maps and collections
            val isPreservingEnumOrRecord = mask and 4 == 0
            // null and Unit both become null, so a function returning Unit yields no value.
            if (value == null || value is Unit) {
                return null
            }
            if (value is Bundle) {
                return JsContainerConverter.g(value, options)
            }
            if (value is Array<*>) {
                return JsContainerConverter.f(value, options)
            }
            // Int, float, double, boolean and long arrays go out untouched here; only ByteArray is
            // converted, through FollyDynamicExtensionConverter.
            if (value is IntArray) {
                return value
            }
            if (value is FloatArray) {
                return value
            }
            if (value is DoubleArray) {
                return value
            }
            if (value is BooleanArray) {
                return value
            }
            if (value is LongArray) {
                return value
            }
            if (value is ByteArray) {
                return FollyDynamicExtensionConverter.put(value)
            }
            // Worked case: mask 0 gives (0 and 4) == 0, true, so the map goes to m without
            // options; mask 6 gives 4, not 0, so it goes to h with options.
            if (value is Map<*, *>) {
                return if (isPreservingEnumOrRecord) JsContainerConverter.m(value) else JsContainerConverter.h(value, options)
            }
            // Enum and Record are tested after Map, so a type that is both a Map and an Enum or
            // Record takes the map path.
            if (value is Enum<*>) {
                return JsContainerConverter.i(value)
            }
            if (value is Record) {
                return JsContainerConverter.j(value, options)
            }
            if (value is URI) {
                return value.toString()
            }
            if (value is URL) {
                return value.toString()
            }
            if (value is Uri) {
                return value.toString()
            }
            if (value is File) {
                return value.absolutePath
            }
            if (value is Pair<*, *>) {
                return JsContainerConverter.e(value, options)
            }
            // A Long becomes a Double, so magnitudes above 2^53 round to the nearest representable
            // double.
            if (value is Long) {
                return value.toDouble()
            }
            if (value is Duration) {
                // The Duration is expressed in nanoseconds as a Double; 1.5 seconds gives 1.5E9.
                val duration = value
                val unit = DurationUnit.NANOSECONDS
                return duration.toDouble(unit)
            }
            if (value is JsStandInValue) {
                return value.b()
            }
            // Collections are tested last; the same mask bit as for maps picks k without options
            // or d with them.
            if (value is Collection<*>) {
                return if (isPreservingEnumOrRecord) JsContainerConverter.k(value) else JsContainerConverter.d(value, options)
            }
            return value
        }

        // Builds a provider bound to owner's store; the mask can swap the given factory for a
        // default one.
        @JvmStatic
        fun viewModelProviderOf(
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory?,
            mask: Int
        ): ViewModelProvider {
            var resolvedFactory: ViewModelProvider.Factory? = factory
            // Bit 2 of mask discards the factory argument: owners that offer a default factory
            // supply it, others fall back to DefaultModelFactory.
            if (mask and 2 != 0) {
                resolvedFactory = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.getDefaultViewModelProviderFactory()
                } else {
                    DefaultModelFactory
                }
            }
            // Creation extras come from the owner only when it offers defaults; any other owner
            // gets the empty extras, whatever the mask.
            val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                owner.getDefaultViewModelCreationExtras()
            } else {
                CreationExtras.Empty.INSTANCE
            }
            // Without bit 2 the factory argument must be non-null, or the !! throws
            // NullPointerException.
            return ViewModelProvider(owner.getViewModelStore(), resolvedFactory!!, extras)
        }

        // Returns one of two request classes chosen by the resolved mode, or null;
        // ModeCaptureRequest keeps the mode, while DefaultModeCaptureRequest omits it because it
        // only serves CaptureRequestMode.h.
        @JvmStatic
        fun createImageRequest(
            code: Int, defaultsMask: Int, mode: CaptureRequestMode, option: CaptureRequestOption?, handler: CaptureRequestHandler, extra: CaptureRequestExtra?, listener: CaptureRequestListener?,
            size: Size, name: String
        ): CameraCaptureRequest? {
            // Each bit of defaultsMask swaps one argument for its default: 8 resets the mode to
            // CaptureRequestMode.h, 0x40 clears the option, 0x80 clears the extra and 256 clears the listener.
            // For example, 0xC0 keeps the mode but drops the option and the extra.
            val defaultMode = CaptureRequestMode.h
            var resolvedMode = mode
            // The mode default is applied before the branch test, so mask 8 with mode j resolves
            // to h and yields DefaultModeCaptureRequest.
            if (defaultsMask and 8 != 0) {
                resolvedMode = defaultMode
            }
            var resolvedOption = option
            if (defaultsMask and 0x40 != 0) {
                resolvedOption = null
            }
            var resolvedExtra = extra
            if (defaultsMask and 0x80 != 0) {
                resolvedExtra = null
            }
            var resolvedListener = listener
            if (defaultsMask and 256 != 0) {
                resolvedListener = null
            }
            // Both request classes receive the same CaptureRequestDefaults.a object as their last
            // argument.
            val defaults = CaptureRequestDefaults.a
            // Modes j and i always take the ModeCaptureRequest path. Modes l and m take it only on SDK 35 or
            // newer; below that they fall through to the failed check.
            if (resolvedMode == CaptureRequestMode.j || resolvedMode == CaptureRequestMode.i || ((resolvedMode == CaptureRequestMode.l || resolvedMode == CaptureRequestMode.m) && Build.VERSION.SDK_INT >= 35)) {
                return ModeCaptureRequest(size, code, name, resolvedMode, handler, resolvedOption, resolvedExtra, resolvedListener, defaults)
            }
            if (resolvedMode == defaultMode) {
                return DefaultModeCaptureRequest(size, code, name, handler, resolvedOption, resolvedExtra, resolvedListener, defaults)
            }
            // Any mode that is neither a ModeCaptureRequest mode nor the default CaptureRequestMode.h ends here, reports "Check
            // failed." and yields null.
            CameraRequestLog.k("Check failed.")
            return null
        }

        // Follows the same type order as toSerializable but takes the options directly and has no
        // mask: maps and collections always go through h and d with options.
        @JvmStatic
        fun toWritable(value: Any?, options: JsConversionOptions): Any? {
            if (value == null || value is Unit) {
                return null
            }
            if (value is Bundle) {
                return JsContainerConverter.g(value, options)
            }
            if (value is Array<*>) {
                return JsContainerConverter.f(value, options)
            }
            if (value is IntArray) {
                // Each primitive array is copied element by element, in order, into a new bridge
                // array; an empty array gives an empty bridge array.
                val array = Arguments.createArray()
                for (i in value) {
                    array.pushInt(i)
                }
                return array
            }
            if (value is LongArray) {
                val array2 = Arguments.createArray()
                for (j in value) {
                    array2.pushLong(j)
                }
                return array2
            }
            if (value is FloatArray) {
                val array3 = Arguments.createArray()
                // Floats are widened to double before pushing, so 0.1f arrives as
                // 0.10000000149011612.
                for (f in value) {
                    array3.pushDouble(f.toDouble())
                }
                return array3
            }
            if (value is DoubleArray) {
                val array4 = Arguments.createArray()
                for (d in value) {
                    array4.pushDouble(d)
                }
                return array4
            }
            if (value is BooleanArray) {
                val array5 = Arguments.createArray()
                for (z in value) {
                    array5.pushBoolean(z)
                }
                return array5
            }
            if (value is ByteArray) {
                return FollyDynamicExtensionConverter.put(value)
            }
            if (value is Map<*, *>) {
                return JsContainerConverter.h(value, options)
            }
            if (value is Enum<*>) {
                return JsContainerConverter.i(value)
            }
            if (value is Record) {
                return JsContainerConverter.j(value, options)
            }
            if (value is URI) {
                return value.toString()
            }
            if (value is URL) {
                return value.toString()
            }
            if (value is Uri) {
                return value.toString()
            }
            if (value is File) {
                return value.absolutePath
            }
            if (value is Pair<*, *>) {
                return JsContainerConverter.e(value, options)
            }
            // A lone Long still becomes a Double, unlike LongArray elements above, which go in
            // through pushLong.
            if (value is Long) {
                return value.toDouble()
            }
            if (value is Duration) {
                val duration = value
                val unit = DurationUnit.NANOSECONDS
                return duration.toDouble(unit)
            }
            if (value is JsStandInValue) {
                return value.b()
            }
            // Collections are checked last; any type not matched above comes back unchanged.
            return if (value is Collection<*>) JsContainerConverter.d(value, options) else value
        }

        // Wraps the list, which may be null, with a null second argument and two packed pairs,
        // each Long holding one float's raw bits in its high 32 bits and another's in its low 32
        // bits.
        @JvmStatic
        fun fromList(list: List<*>?): PackedFloatRanges {
            // each long packs two float bits: (0, 0) and (0, +infinity)
            val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            // +infinity has raw bits 0x7F800000, so end equals 0x000000007F800000 and start is 0.
            val end = (0.0f.toRawBits().toLong() shl 32) or
                (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
            return PackedFloatRanges(list, null, start, end)
        }

        // Synchronized on the companion so two threads cannot both see null and each build an
        // instance; it returns nothing, so callers read sharedInstance afterwards.
        @JvmStatic
        @Synchronized
        fun getInstance() {
            if (sharedInstance == null) {
                sharedInstance = TypedRegistry(0)
            }
        }
    }

    /**
     * The argument must be a non-null Bitmap, or the cast throws; once recycled, the bitmap's
     * pixels can no longer be drawn.
     */
    override fun release(any: Any?) {
        (any as Bitmap).recycle()
    }

    /**
     * Encodes the whole config to JSON and writes its UTF-8 bytes in one call; output.b is cast to
     * FileOutputStream, so any other stream type throws. The stream is neither flushed nor closed
     * here.
     */
    override fun writeTo(value: Any?, output: SessionConfigsOutput): Unit {
        val config = value as SessionConfigs
        val bytes = Json.encodeToString(SessionConfigs.Companion.serializer(), config).toByteArray(Charsets.UTF_8)
        (output.b as FileOutputStream).write(bytes)
        return Unit
    }

    /**
     * Each line pairs one class with one adapter object on the given builder, in this fixed order;
     * supporting another type means adding one more register call here.
     */
    fun registerAdapters(builder: TypeAdapterRegistry) {
        builder.register(nag::class.java, ogf.a)
        builder.register(mng::class.java, ixf.a)
        builder.register(tag::class.java, vgf.a)
        builder.register(gbg::class.java, hhf.a)
        builder.register(xag::class.java, ahf.a)
        builder.register(bbg::class.java, mhf.a)
        builder.register(l4g::class.java, dbf.a)
        builder.register(g4g::class.java, waf.a)
        builder.register(m7g::class.java, def.a)
        builder.register(hmg::class.java, zuf.a)
        builder.register(b4g::class.java, saf.a)
        builder.register(l3g::class.java, caf.a)
        builder.register(NonNullAssertions::class.java, emf.a)
        builder.register(crg::class.java, vcf.a)
        builder.register(UpdatesJsonDataReader::class.java, mdf.a)
        builder.register(g6g::class.java, ocf.a)
        builder.register(hfg::class.java, pmf.a)
        builder.register(rlg::class.java, huf.a)
        builder.register(ylg::class.java, puf.a)
        builder.register(mlg::class.java, duf.a)
        builder.register(bcg::class.java, rif.a)
        builder.register(xqg::class.java, w5f.a)
        builder.register(fcg::class.java, yif.a)
        builder.register(xgg::class.java, oof.a)
        builder.register(ohg::class.java, fpf.a)
        builder.register(khg::class.java, zof.a)
        builder.register(ehg::class.java, tof.a)
        builder.register(jjg::class.java, hrf.a)
        builder.register(ojg::class.java, orf.a)
        builder.register(xjg::class.java, ksf.a)
        builder.register(ujg::class.java, esf.a)
        builder.register(wbg::class.java, lif.a)
        builder.register(gkg::class.java, rsf.a)
        builder.register(lkg::class.java, xsf.a)
        builder.register(qkg::class.java, dtf.a)
        builder.register(wkg::class.java, jtf.a)
        builder.register(flg::class.java, qtf.a)
        builder.register(alg::class.java, xtf.a)
        builder.register(ejg::class.java, hqf.a)
        builder.register(j8g::class.java, vef.a)
        builder.register(AvatarTriangleLayout::class.java, uqf.a)
        builder.register(pig::class.java, nqf.a)
        builder.register(yig::class.java, brf.a)
        builder.register(fmg::class.java, vuf.a)
        builder.register(nog::class.java, dzf.a)
        builder.register(e1g::class.java, m7f.a)
        builder.register(u0g::class.java, v6f.a)
        builder.register(n0g::class.java, n6f.a)
        builder.register(z0g::class.java, d7f.a)
        builder.register(m1g::class.java, b8f.a)
        builder.register(j1g::class.java, v7f.a)
        builder.register(r1g::class.java, h8f.a)
        builder.register(u1g::class.java, p8f.a)
        builder.register(y1g::class.java, x8f.a)
        builder.register(d2g::class.java, e9f.a)
        builder.register(j2g::class.java, i9f.a)
        builder.register(sve::class.java, t4f.a)
        builder.register(ewe::class.java, g5f.a)
        builder.register(yve::class.java, a5f.a)
        builder.register(x7g::class.java, oef.a)
        builder.register(p4g::class.java, hbf.a)
        builder.register(qoe::class.java, lwe.a)
        builder.register(joe::class.java, oxe.a)
        builder.register(t5g::class.java, hcf.a)
        builder.register(cpe::class.java, txe.a)
        builder.register(c45::class.java, xxe.a)
        builder.register(fse::class.java, f0f.a)
        builder.register(ase::class.java, k0f.a)
        builder.register(ppe::class.java, fye.a)
        builder.register(ipe::class.java, lye.a)
        builder.register(ite::class.java, s1f.a)
        builder.register(ete::class.java, z1f.a)
        builder.register(bue::class.java, n2f.a)
        builder.register(xte::class.java, s2f.a)
        builder.register(nve::class.java, g4f.a)
        builder.register(hve::class.java, l4f.a)
        builder.register(pue::class.java, x2f.a)
        builder.register(iue::class.java, r3f.a)
        builder.register(dve::class.java, w3f.a)
        builder.register(wue::class.java, b4f.a)
        builder.register(dqg::class.java, qvf.a)
        builder.register(sog::class.java, lbf.a)
        builder.register(rpg::class.java, gif.a)
        builder.register(npg::class.java, aif.a)
        builder.register(gpg::class.java, xcf.a)
        builder.register(zpg::class.java, kvf.a)
        builder.register(vpg::class.java, evf.a)
        builder.register(hqg::class.java, xvf.a)
        builder.register(jpg::class.java, gef.a)
        builder.register(tqg::class.java, ozf.a)
        builder.register(pqg::class.java, tzf.a)
        builder.register(lqg::class.java, kzf.a)
        builder.register(kmg::class.java, dwf.a)
        builder.register(s7g::class.java, kef.a)
        builder.register(q8g::class.java, aff.a)
        builder.register(i0g::class.java, d6f.a)
        builder.register(w6g::class.java, odf.a)
        builder.register(e8g::class.java, ref.a)
        builder.register(z5g::class.java, kcf.a)
        builder.register(b5g::class.java, wbf.a)
        builder.register(i5g::class.java, ybf.a)
        builder.register(w4g::class.java, qbf.a)
        builder.register(n5g::class.java, ccf.a)
        builder.register(qbg::class.java, vhf.a)
        builder.register(lbg::class.java, rhf.a)
        builder.register(wne::class.java, hwe.a)
        builder.register(yng::class.java, dyf.a)
        builder.register(jog::class.java, xyf.a)
        builder.register(dog::class.java, syf.a)
        builder.register(c0g::class.java, n5f.a)
        builder.register(f3g::class.java, y9f.a)
        builder.register(a3g::class.java, t9f.a)
        builder.register(o2g::class.java, q9f.a)
        builder.register(ieg::class.java, mlf.a)
        builder.register(xeg::class.java, ylf.a)
        builder.register(meg::class.java, rlf.a)
        builder.register(kl5::class.java, uze.a)
        builder.register(rre::class.java, zze.a)
        builder.register(nfg::class.java, smf.a)
        builder.register(egg::class.java, nnf.a)
        builder.register(tfg::class.java, ymf.a)
        builder.register(AvatarIcon::class.java, fnf.a)
        builder.register(pse::class.java, t0f.a)
        builder.register(kse::class.java, y0f.a)
        builder.register(bng::class.java, cxf.a)
        builder.register(xmg::class.java, wwf.a)
        builder.register(rng::class.java, pxf.a)
        builder.register(ung::class.java, vxf.a)
        builder.register(thg::class.java, jpf.a)
        builder.register(kig::class.java, bqf.a)
        builder.register(zhg::class.java, ppf.a)
        builder.register(eig::class.java, vpf.a)
        builder.register(g7g::class.java, ydf.a)
        builder.register(qte::class.java, c2f.a)
        builder.register(kte::class.java, k2f.a)
        builder.register(c7g::class.java, sdf.a)
        builder.register(m6g::class.java, edf.a)
        builder.register(jgg::class.java, vnf.a)
        builder.register(rgg::class.java, iof.a)
        builder.register(ngg::class.java, bof.a)
        builder.register(ate::class.java, e1f.a)
        builder.register(vse::class.java, k1f.a)
        builder.register(adg::class.java, qjf.a)
        builder.register(fdg::class.java, xjf.a)
        builder.register(kdg::class.java, ckf.a)
        builder.register(pqe::class.java, cze.a)
        builder.register(ArticleSearcher::class.java, eze.a)
        builder.register(jcg::class.java, gjf.a)
        builder.register(rcg::class.java, ijf.a)
        builder.register(vcg::class.java, mjf.a)
        builder.register(dqe::class.java, qye.a)
        builder.register(vpe::class.java, uye.a)
        builder.register(qdg::class.java, jkf.a)
        builder.register(udg::class.java, okf.a)
        builder.register(zdg::class.java, ykf.a)
        builder.register(deg::class.java, zkf.a)
        builder.register(nre::class.java, lze.a)
        builder.register(vqe::class.java, tze.a)
        builder.register(vmg::class.java, jwf.a)
        builder.register(pmg::class.java, owf.a)
        builder.register(w8g::class.java, rff.a)
        builder.register(AttachmentFiles::class.java, cgf.a)
        builder.register(b9g::class.java, xff.a)
        builder.register(l9g::class.java, hgf.a)
    }

    /**
     * Returns the same body object, so this converter adds no encoding or wrapping.
     */
    override fun toRequestBody(requestBody: RequestBody): RequestBody {
        return requestBody
    }

    /**
     * A null argument returns null; otherwise each boolean is pushed in order into a new bridge
     * array, and a non-BooleanArray argument fails the cast.
     */
    override fun convertBooleanArray(any: Any?): Any? {
        val zArr = any as BooleanArray?
        if (zArr != null) {
            val array = Arguments.createArray()
            for (z in zArr) {
                array.pushBoolean(z)
            }
            return array
        }
        return null
    }

    /**
     * Every call returns the same all-null SessionConfigs from the companion, not a copy.
     */
    override fun getEmptyConfig(): Any? {
        return emptyConfig
    }

    /**
     * Returns the RemoteConfigManager singleton after passing it through Checks.checkNotNull.
     */
    override fun get(): Any? {
        val instance = RemoteConfigManager.getInstance()
        Checks.checkNotNull(instance)
        return instance
    }

    /**
     * Declares BOOLEAN_ARRAY, the type convertBooleanArray produces.
     */
    override fun getReturnType(): JsValueType {
        return JsValueType.BOOLEAN_ARRAY
    }

    /**
     * Reads the entire stream into memory before decoding, using UTF-8 to match the bytes writeTo
     * writes.
     */
    override fun readSessionConfig(fileInputStream: FileInputStream): Any? {
        try {
            val json = Json
            val bArr = fileInputStream.readBytes()
            // This must use the same Json instance and serializer as writeTo so a written file
            // reads back. Any error, including a failed cast, is rethrown as SessionConfigsParseException with the original
            // as cause.
            return json.decodeFromString(SessionConfigs.Companion.serializer(), String(bArr, Charsets.UTF_8)) as SessionConfigs
        } catch (e: Exception) {
            throw SessionConfigsParseException("Cannot parse session configs", e)
        }
    }

    /**
     * Closing the OkHttp ResponseBody releases its underlying resources; the argument must be a
     * ResponseBody, or the cast throws.
     */
    override fun closeBody(any: Any?): Any? {
        (any as ResponseBody).close()
        return Unit
    }

    /**
     * Every call creates a new single-thread executor, so each loader runs its queued work
     * serially on its own thread; config.h goes to both the event logger and the loader.
     */
    fun createUpdateLoader(config: UpdateLoaderConfig): UpdateLoader {
        val eventLogger = UpdateEventLogger(config.a, config.c, config.b, config.h)
        val newSingleThreadExecutor = Executors.newSingleThreadExecutor()
        val executionChainBuilder = ExecutionChainBuilder()
        executionChainBuilder.a = config.e
        executionChainBuilder.b = config.d
        return UpdateLoader(eventLogger, config.g, executionChainBuilder, config.i, config.h, newSingleThreadExecutor)
    }

    /**
     * Resolves three dependencies from the container by class, in this order, and passes them to
     * the jlf constructor.
     */
    override fun createService(container: DependencyContainer): Any? {
        return jlf(container.a(oyf::class.java), container.a(c74::class.java), container.a(z18::class.java))
    }

    /**
     * Returns false without writing to the database when config.g is false or the selection policy
     * rejects the embedded update for the launched update and stored manifest filters; otherwise
     * it loads the embedded update and writes directive.c as its commit time.
     */
    suspend fun applyEmbeddedRollback(
        context: Context, config: ExpoUpdatesSettings, logger: UpdatesErrorLogger, updatesDatabase: UpdatesDatabase,
        selectionPolicy: RollbackSelectionPolicy, file: File, launchedUpdate: UpdateManifestEntity, directive: RollBackToEmbeddedDirective
    ): Boolean {
        if (!config.g) {
            return false
        }
        val manifest = EmbeddedUpdateManifest.b(context, config)
        val embeddedUpdate = manifest.d()
        if (!selectionPolicy.u(directive, embeddedUpdate, launchedUpdate, UpdatesJsonDataReader.b(UpdatesJsonDataKey.MANIFEST_FILTERS, updatesDatabase, config))) {
            return false
        }
        // Gives the embedded update the same directive.c value that is later written as its commit
        // time.
        embeddedUpdate.b_2 = directive.c
        try {
            // The SupervisorJob keeps one failed child from cancelling the others in this scope,
            // and Dispatchers.IO runs the load off the main thread.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            val loader: SuspendUpdateLoader = EmbeddedUpdateLoader(context, config, logger, updatesDatabase, file, scope)
            val result = loader.d(m1a(4)) as UpdateLoaderResult
            val update = result.a
            val updateDao = updatesDatabase.updateDao()
            // If the loader returned no update, update!! throws; the catch below turns that into a
            // logged UpdateFailedToLoad and false.
            updateDao.setUpdateCommitTime(update!!, directive.c)
            return true
        } catch (exception: Exception) {
            // Every exception in the try block is logged with the same message and the
            // UpdateFailedToLoad code, whichever step threw.
            logger.D(
                "Embedded update erroneously null when applying roll back to embedded directive",
                exception,
                UpdatesRollbackErrorCode.UpdateFailedToLoad,
                null
            )
            return false
        }
    }

    /**
     * Hands the target and fraction straight to AnimationFractions.b and returns its result.
     */
    override fun applyTransform(target: AnimationFractionTarget, fraction: Float): Any? {
        return AnimationFractions.b(target, fraction)
    }

    /**
     * Opens the database file at path str, creating it if absent, with no cursor factory, and
     * wraps it in the framework connection classes; failures to open surface as exceptions from
     * SQLiteDatabase.
     */
    override fun open(str: String): SqliteConnection {
        val openOrCreateDatabase: SQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(str, null)
        return FrameworkSqliteConnection(FrameworkSqliteDatabase(Objects.requireNonNull(openOrCreateDatabase)))
    }

    /**
     * Wraps the loader result in a RollbackOutcome: a plain result keeps its update with false,
     * while a rollback directive drops the update and reports whether applyEmbeddedRollback
     * succeeded.
     */
    suspend fun resolveRollback(
        context: Context,
        config: ExpoUpdatesSettings,
        logger: UpdatesErrorLogger,
        updatesDatabase: UpdatesDatabase,
        selectionPolicy: RollbackSelectionPolicy,
        file: File,
        launchedUpdate: UpdateManifestEntity,
        result: UpdateLoaderResult
    ): Any {
        val update = result.a
        val directive = result.b
        // A result whose second value is not an RollBackToEmbeddedDirective, including null, passes its update through
        // with false.
        if (directive == null || directive !is RollBackToEmbeddedDirective) {
            return RollbackOutcome(update, false)
        }
        val applied = applyEmbeddedRollback(
            context,
            config,
            logger,
            updatesDatabase,
            selectionPolicy,
            file,
            launchedUpdate,
            directive
        )
        // The update in the loaded result is dropped here; the outcome carries only whether the
        // rollback was applied.
        return RollbackOutcome(null, applied)
    }

    /**
     * Reports support unconditionally, for every kind.
     */
    override fun isSupported(): Boolean {
        return true
    }

    /**
     * Only kind 12 gets a custom name; every other kind uses the default class-name-and-hash form
     * from Any.
     */
    override fun toString(): String {
        return when (this.kind) {
            12 -> "Empty"
            else -> super.toString()
        }
    }

    /**
     * Picks the returned flag by kind: 27 yields a Boolean and every other kind a Long, so callers
     * must know which kind they hold.
     */
    override fun supply(): Any? {
        when (this.kind) {
            // The value is cast to Boolean; any other stored type throws ClassCastException.
            27 -> {
                val flagHolder = MeasurementFlagHolderRef.b.a.a as MeasurementFlagHolder
                val enabled = MeasurementFlagHolder.a.get() as Boolean
                return enabled
            }
            else -> {
                val defaults = MeasurementFlagList.flags
                MeasurementConfigSupplier.instance.get()
                // Reads the long flag under the name "measurement.sgtm.upload.retry_max_wait" with
                // 21600000 as its default and casts the result to Long.
                return MeasurementFlagFactory.instance.longFlag(21600000L, 52, "measurement.sgtm.upload.retry_max_wait").get() as Long
            }
        }
    }
}
