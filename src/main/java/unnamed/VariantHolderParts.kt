package unnamed

import java.io.OutputStream

// The roles VariantHolder plays and the types its bodies take and build.

// ── Protobuf writing ────────────────────────────────────────────────────────────────────────────
/** Protobuf's coded output over a byte sink; [writer] is the field writer that writes through it. */
class CodedOutput(private val out: OutputStream) {
    @JvmField var writer: Any? = null

    fun writeTag(field: Int, wireType: Int) = writeUInt32NoTag(field shl 3 or wireType)

    fun writeUInt32NoTag(value: Int) {
        var v = value
        while (v and 0x7f.inv() != 0) {
            out.write(v and 0x7f or 0x80)
            v = v ushr 7
        }
        out.write(v)
    }
}

/** A message type's schema: writes a message's fields through a field writer. */
interface MessageSchema { fun writeTo(message: Any?, writer: Any?) }

// ── Roles ───────────────────────────────────────────────────────────────────────────────────────
interface MenuPresenterCallback {
    fun onSubMenuDismissed(closedMenu: PanelMenu, allMenusAreClosing: Boolean)
    fun onPrepareMenuPanel(menu: PanelMenu): Boolean
}
/** A Provider-style factory. */
interface InstanceProvider { fun get(): Any? }
interface ServiceProvider
interface EventTarget
/** Reads a subtitle sample into cues, handed to the consumer. */
interface CueParser { fun parse(bytes: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) }
class ParseOptions

// ── Play services' remote sign-in button ────────────────────────────────────────────────────────
class RemoteCreatorException(message: String, cause: Throwable? = null) : Exception(message, cause)
class SignInButtonConfig(@JvmField val version: Int, @JvmField val size: Int, @JvmField val color: Int, @JvmField val scopes: Array<Any>?)

/** A binder-passed object (Play services' ObjectWrapper). */
class WrappedObject(@JvmField val value: Any?) : android.os.Binder() {
    companion object {
        @JvmStatic fun unwrap(o: Any?): Any? = if (o is WrappedObject) o.value else o
    }
}

/** The remote ISignInButtonCreator: makes the button in the Play services process. */
class SignInButtonCreator(remote: android.os.IBinder, descriptor: String, kind: Int) : ServiceStub(remote, descriptor), android.os.IInterface {
    override fun asBinder() = remote

    fun newSignInButton(context: WrappedObject, config: SignInButtonConfig): Any? {
        val data = obtainData()
        val reply = android.os.Parcel.obtain()
        try {
            data.writeStrongBinder(context)
            data.writeIntArray(intArrayOf(config.version, config.size, config.color))
            remote.transact(2, data, reply, 0)
            reply.readException()
            return reply.readStrongBinder()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }
}

// ── Compose lazy items and snapshots ────────────────────────────────────────────────────────────
/**
 * Compose's snapshot system. The stand-in composer records no state reads, so no snapshot is ever
 * current and reads need no masking.
 */
object SnapshotScope {
    class Snapshot(@JvmField val readObserver: ((Any) -> Unit)?) { fun readObserver() = readObserver }

    @JvmStatic fun current(): Snapshot? = null
    @JvmStatic fun makeCurrentNonObservable(snapshot: Snapshot?): Snapshot? = snapshot
    @JvmStatic fun restoreNonObservable(snapshot: Snapshot?, previous: Snapshot?, observer: ((Any) -> Unit)?) {}
}

interface ItemsSnapshot { val keyProvider: Any? }
interface ItemFactory { fun create(index: Int, keys: Any?, scope: Any?, content: ItemContent): ComposedItem }
interface ItemHost {
    val itemsState: kotlinx.coroutines.flow.StateFlow<*>
    val itemFactory: ItemFactory
    val contentScope: Any?
}
interface ComposedItem
/** One lazy item's content: the item at an index of the items. */
class ItemContent(@JvmField val index: Int, @JvmField val items: ItemsSnapshot)

// ── Logging ─────────────────────────────────────────────────────────────────────────────────────
class ChronosErrorLocation(@JvmField val className: String, @JvmField val methodName: String, @JvmField val line: Int)
class LogRecord(@JvmField val timestampNanos: Long, @JvmField val logSite: ChronosErrorLocation?)
object ChronosMobileInternals {
    @JvmStatic fun appendLogSite(kind: Int, site: ChronosErrorLocation, sb: StringBuilder) {
        sb.append(site.className).append('.').append(site.methodName).append(':').append(site.line)
    }
}

// ── Payloads by kind ────────────────────────────────────────────────────────────────────────────
/** Compose's MutableVector: the first [size] slots of [items] are in use. */
class RequestVector(@JvmField var size: Int, @JvmField var items: Array<*>) {
    fun clear() {
        @Suppress("UNCHECKED_CAST") (items as Array<Any?>).fill(null, 0, size)
        size = 0
    }
}
/** A list owner (Compose's lazy list), whose kind-22 holder keeps its items. */
interface ListOwner
class TextViewHelper(@JvmField val view: android.widget.TextView?)
class IntArrayBox(@JvmField val values: IntArray) { companion object { @JvmStatic fun of(values: IntArray) = IntArrayBox(values) } }
object ProtoChecks { @JvmStatic fun <T> checkNotNull(value: T?, name: String): T = value ?: throw NullPointerException(name) }
object NullChecks { @JvmStatic fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException() }

// ── AppCompat panel menus ───────────────────────────────────────────────────────────────────────
interface PanelMenu : android.view.Menu { fun rootMenu(): PanelMenu }
class PanelState(@JvmField val featureId: Int, @JvmField val menu: PanelMenu?)
interface PanelHost {
    val panels: Array<PanelState?>?
    val hasActionBar: Boolean
    val window: android.view.Window
    val isDestroyed: Boolean
    fun onPanelClosed(featureId: Int, panel: PanelState, menu: PanelMenu)
    fun closePanel(panel: PanelState, doCallback: Boolean)
}

// ── The messenger's GIF search ──────────────────────────────────────────────────────────────────
/** The messenger's GIF search: its API. */
interface GifApi { suspend fun searchGifs(body: okhttp3.RequestBody): Any? }
class GifRepository(@JvmField val api: GifApi)
class GifListState(@JvmField val gifs: List<Any?>)

/**
 * The messenger composer's screen state: 20 fields, the sixth the GIF search results. copyOf keeps
 * a field where the mask's bit is set and takes the argument where it is clear.
 */
class MessageComposerState(@JvmField val fields: List<Any?>) {
    companion object {
        @JvmStatic fun copyOf(state: MessageComposerState, vararg args: Any?): MessageComposerState {
            val mask = args.last() as Int
            return MessageComposerState(state.fields.mapIndexed { i, f -> if (mask shr i and 1 != 0) f else args[i] })
        }
    }
}

// ── Providers ───────────────────────────────────────────────────────────────────────────────────
interface ContextProvider {
    val value: Any?
    fun getContext(): android.content.Context = value as android.content.Context
}
interface ConfigProvider { val value: Any? }
class StoreOption(@JvmField val kind: Int)
class StoreClock {
    fun now() = System.currentTimeMillis()
    fun getTime() = now()
}
/** A local key-value store in the app's files. */
class LocalStore(@JvmField val context: android.content.Context, @JvmField val option: StoreOption, @JvmField val clock: StoreClock)
class ServiceConfig(@JvmField val name: String)
class ServiceFactory(@JvmField val config: ServiceConfig) { companion object { @JvmStatic fun create(config: ServiceConfig) = ServiceFactory(config) } }

// ── Session state updates ───────────────────────────────────────────────────────────────────────
interface StateSlot { fun apply(change: StateChange) }
interface SnapshotChange : StateChange
class StateLock
class SessionCallbacks(@JvmField val target: Any)
/** Applies a change to the current slot (kind 19). */
class SessionUpdate(private val change: StateChange, private val kind: Int) {
    fun invoke(current: StateSlot, previous: StateSlot) = current.apply(change)
}

// ── Kotlin reflection: declarations and their renderer ──────────────────────────────────────────
interface TypeRef
interface Annotated
interface Name
interface DeclarationVisitor {
    fun visitGetter(getter: GetterDeclaration, data: Any?): Any
    fun visitSetter(setter: SetterDeclaration, data: Any?): Any
    fun visitFunction(function: FunctionDeclaration, data: Any?): Any
    fun visitTypeAlias(typeAlias: TypeAliasDeclaration, data: Any?): Any
    fun visitConstructor(constructorDecl: ConstructorDeclaration, data: Any?): Any
}
interface TypeAliasDeclaration : Annotated
interface ReceiverParameter : Annotated { val type: TypeRef }
interface ValueParameterDeclaration { fun declaresDefaultValue(): Boolean; val varargElementType: TypeRef? }
interface TypeConstructorRef { fun supertypes(): Collection<*> }
interface MemberScope { fun findClassifier(name: Any?, source: LookupSource): Any? }
enum class LookupSource { FROM_JAVA_LOADER }
interface ClassDeclaration : Annotated {
    val visibility: Any?
    val isInline: Boolean
    val name: Any?
    fun kind(): DeclarationKind
    fun modality(): ModalityKind
    fun contextReceivers(): List<*>
    fun isInner(): Boolean
    fun isData(): Boolean
    fun isValue(): Boolean
    fun isFun(): Boolean
    fun isCompanionObject(): Boolean
    fun containingDeclaration(): ClassDeclaration?
    fun declaredTypeParameters(): List<*>
    fun primaryConstructor(): ConstructorDeclaration?
    fun defaultType(): TypeRef
    fun typeConstructor(): TypeConstructorRef
    fun memberScope(): MemberScope?
}
interface CallableDeclaration : Annotated {
    val visibility: Any?
    val typeParameters: List<*>
    fun valueParameters(): List<*>
    fun hasStableParameterNames(): Boolean
}
interface ConstructorDeclaration : CallableDeclaration {
    val isPrimary: Boolean
    fun constructedClass(): ClassDeclaration
    fun containingClass(): ClassDeclaration
}
interface FunctionDeclaration : CallableDeclaration {
    val isOperator: Boolean
    val isInfix: Boolean
    val isSuspend: Boolean
    val isInline: Boolean
    val returnType: TypeRef?
    fun contextReceivers(): List<*>
    fun isTailrec(): Boolean
    fun overriddenDeclarations(): Collection<*>
    fun isHiddenToOvercomeSignatureClash(): Boolean
    fun isHiddenForResolutionEverywhereBesideSupercalls(): Boolean
    fun extensionReceiver(): ReceiverParameter?
}
interface AccessorDeclaration : FunctionDeclaration { fun correspondingProperty(): Annotated }
interface GetterDeclaration : AccessorDeclaration
interface SetterDeclaration : AccessorDeclaration

enum class RendererModifier { INNER, DATA, INLINE, VALUE, FUN }
enum class AccessorRenderingPolicy { PRETTY, DEBUG, NONE }
enum class AnnotationUseSite { RECEIVER }
class RendererOption(@JvmField var value: Any?)

/** What a renderer leaves out or adds. */
class RendererOptions {
    @JvmField val renderCompanionObjectName = RendererOption(false)
    @JvmField val renderPrimaryConstructor = RendererOption(false)
    @JvmField val withoutSuperTypes = RendererOption(false)
    @JvmField val accessorRenderingPolicy = RendererOption(AccessorRenderingPolicy.DEBUG)
    @JvmField val startFromDeclarationKeyword = RendererOption(false)
    @JvmField val renderFunctionModifiers = RendererOption(true)
    @JvmField val alwaysRenderModifiers = RendererOption(false)
    @JvmField val withoutReturnType = RendererOption(false)
    @JvmField val renderUnitReturnType = RendererOption(true)
    @JvmField val renderSealedConstructorVisibility = RendererOption(false)
    @JvmField val renderConstructorKeyword = RendererOption(true)
    @JvmField val renderConstructorOwner = RendererOption(false)
    @JvmField val renderConstructorDelegation = RendererOption(false)
}

/** Kotlin reflection's declaration renderer; VariantHolder renders classes, functions and constructors with it. */
abstract class SignatureRenderer {
    @JvmField val options = RendererOptions()

    abstract fun startFromName(): Boolean
    abstract fun isVerbose(): Boolean
    abstract fun modifiers(): Set<RendererModifier>
    abstract fun render(declaration: Annotated, builder: StringBuilder)
    abstract fun renderKeyword(keyword: String): String
    abstract fun formatName(name: Any?, asLast: Boolean): String
    abstract fun renderName(declaration: Annotated, builder: StringBuilder, qualified: Boolean)
    abstract fun renderAnnotations(builder: StringBuilder, declaration: Annotated, site: AnnotationUseSite?)
    abstract fun renderVisibility(visibility: Any?, builder: StringBuilder): Boolean
    abstract fun renderModality(modality: ModalityKind, builder: StringBuilder, implicit: ModalityKind)
    abstract fun renderCallableModality(declaration: FunctionDeclaration, builder: StringBuilder)
    abstract fun renderMemberModifiers(declaration: Annotated, builder: StringBuilder)
    abstract fun renderMemberKind(declaration: CallableDeclaration, builder: StringBuilder)
    abstract fun renderOverride(declaration: FunctionDeclaration, builder: StringBuilder)
    abstract fun renderModifier(builder: StringBuilder, value: Boolean, modifier: String)
    abstract fun renderContextReceivers(builder: StringBuilder, receivers: List<*>)
    abstract fun renderTypeParameters(builder: StringBuilder, parameters: List<*>, withSpace: Boolean)
    abstract fun renderCapturedTypeParameters(declaration: ClassDeclaration, builder: StringBuilder)
    abstract fun renderValueParameters(builder: StringBuilder, parameters: List<*>, stableNames: Boolean)
    abstract fun renderWhereClause(builder: StringBuilder, parameters: List<*>)
    abstract fun renderReceiverType(type: TypeRef): String
    abstract fun renderReceiverAfterName(declaration: FunctionDeclaration, builder: StringBuilder)
    abstract fun renderReturnType(type: TypeRef): String

    companion object {
        @JvmStatic fun renderDeclaration(renderer: SignatureRenderer, declaration: Annotated, builder: StringBuilder) = renderer.render(declaration, builder)

        @JvmStatic fun appendSpaceIfNeeded(builder: StringBuilder) {
            if (builder.isNotEmpty() && builder.last() != ' ') builder.append(' ')
        }

        /** An interface is abstract unless said otherwise, anything else final. */
        @JvmStatic fun implicitModality(declaration: ClassDeclaration) =
            if (declaration.kind() == DeclarationKind.INTERFACE) ModalityKind.ABSTRACT else ModalityKind.FINAL
    }
}

/** Renders a type with the renderer, as joinTo's transform. */
class TypeTextRenderer(private val renderer: SignatureRenderer, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(type: Any?): CharSequence = renderer.renderReturnType(type as TypeRef)
}

object ParameterFormatters { @JvmField val parameterText: (Any?) -> CharSequence = { it.toString() } }
object ReservedNames { @JvmField val defaultCompanionName: Any = "Companion" }
object DeclarationUtils { @JvmStatic fun isCompanionObject(declaration: ClassDeclaration) = declaration.isCompanionObject() }
interface BuiltinTypeChecks {
    fun isNothing(type: TypeRef): Boolean
    fun isAnyType(type: TypeRef): Boolean
    fun isTypeOf(type: TypeRef, name: PackageName): Boolean
}
/** The built-in types by their fully qualified names. */
object BuiltinTypes : BuiltinTypeChecks {
    override fun isNothing(type: TypeRef) = type.toString() == "kotlin.Nothing"
    override fun isAnyType(type: TypeRef) = type.toString() == "kotlin.Any"
    override fun isTypeOf(type: TypeRef, name: PackageName) = type.toString() == name.name
}

/** A Java class as Kotlin reflection looks it up. */
class JavaClassHandle(@JvmField val klass: Class<*>) {
    class Location(private val name: String) { fun packageName() = name }

    fun name(): String = klass.simpleName
    fun location(): Location? = klass.`package`?.let { Location(it.name) }
}
interface JavaScope { fun findClass(name: String, handle: JavaClassHandle): ClassDeclaration? }
class ScopeHolder(@JvmField val javaScope: JavaScope)
class JavaPackageFragment(@JvmField val scopeHolder: ScopeHolder)
interface FragmentProvider { fun fragmentsFor(packageName: String): List<*> }

// ── Subtitles: MP4 WebVTT cues ──────────────────────────────────────────────────────────────────
/** Media3's ParsableByteArray: reads big-endian values from [data] between [position] and [limit]. */
class ByteReader @JvmOverloads constructor(size: Int = 0) {
    @JvmField var data = ByteArray(size)
    @JvmField var position = 0
    @JvmField var limit = size

    fun reset(bytes: ByteArray, limit: Int) { data = bytes; position = 0; this.limit = limit }
    fun setPosition(p: Int) { position = p }
    fun setLimit(l: Int) { limit = l }
    fun bytesLeft() = limit - position
    fun skipBytes(n: Int) { position += n }
    /** Grows [data] to at least [size] bytes, keeping what it holds. */
    fun reserve(size: Int) { if (data.size < size) data = data.copyOf(size) }
    fun readUnsignedInt24(): Int {
        val v = (data[position].toInt() and 0xff shl 16) or (data[position + 1].toInt() and 0xff shl 8) or (data[position + 2].toInt() and 0xff)
        position += 3
        return v
    }
    /** An ID3 size: four bytes of seven bits each. */
    fun readSynchSafeInt(): Int {
        var v = 0
        repeat(4) { v = v shl 7 or (data[position++].toInt() and 0x7f) }
        return v
    }
    fun readInt(): Int {
        val v = (data[position].toInt() and 0xff shl 24) or (data[position + 1].toInt() and 0xff shl 16) or
            (data[position + 2].toInt() and 0xff shl 8) or (data[position + 3].toInt() and 0xff)
        position += 4
        return v
    }
}

object FormatChecks {
    @JvmStatic fun checkContainer(message: String, ok: Boolean) { if (!ok) throw IllegalStateException(message) }
}

/** A subtitle cue; a line of -Float.MAX_VALUE is unset, lineType 1 counts lines (0 a fraction). */
class SubtitleCue(@JvmField val text: CharSequence?, @JvmField val line: Float, @JvmField val lineType: Int = 0) {
    fun buildUpon() = CueBuilder().also { it.text = text; it.line = line; it.lineType = lineType }
}
class CueBuilder {
    @JvmField var text: CharSequence? = null
    @JvmField var image: android.graphics.Bitmap? = null
    @JvmField var line = -3.4028235E38f
    @JvmField var lineType = 0
    fun build() = SubtitleCue(text, line, lineType)
}
/** A cue's settings (name:value), such as its line. */
class CueInfoBuilder {
    @JvmField var text: CharSequence? = null
    @JvmField val settings = HashMap<String, String>()
    fun toCueBuilder() = CueBuilder().also { b ->
        b.text = text
        settings["line"]?.substringBefore(',')?.let { v ->
            if (v.endsWith("%")) v.removeSuffix("%").toFloatOrNull()?.let { b.line = it / 100f; b.lineType = 0 }
            else v.toFloatOrNull()?.let { b.line = it; b.lineType = 1 }
        }
    }
}
object CueTextParser {
    @JvmStatic fun parseSettings(text: String, builder: CueInfoBuilder) {
        for (s in text.trim().split(Regex("\\s+"))) if (':' in s) builder.settings[s.substringBefore(':')] = s.substringAfter(':')
    }

    /** The cue's text without its tags, with the entities resolved. */
    @JvmStatic fun parseText(id: String?, text: String, styles: List<Any?>): CharSequence =
        text.replace(Regex("<[^>]*>"), "").replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&")
}
/** The cues of one sample, from its start to its end. */
class TimedCues(@JvmField val startUs: Long, @JvmField val endUs: Long, @JvmField val cues: List<SubtitleCue>)

// ── Encoders and calls ──────────────────────────────────────────────────────────────────────────
/** A pending call's outcome (Ably's callback). */
class CallResult { @JvmField var result: Any? = null; @JvmField var error: io.ably.lib.types.ErrorInfo? = null }
interface TypeHandler
fun interface TimeProvider { fun nowMicros(): Long }

/** A video encoder's input buffer, handed out once. */
open class EncoderInputBuffer(@JvmField val terminationFuture: com.google.common.util.concurrent.ListenableFuture<Void>) {
    @JvmField val closed = java.util.concurrent.atomic.AtomicBoolean()
    @JvmField var acquired = false
    @JvmField var timestampUs = 0L
    fun setTimestamp(us: Long) { timestampUs = us }
    open fun onAcquired() {}
}

/** CameraX's video encoder: its executor, clock, state, open outputs, callback and error report. */
open class VideoEncoder(@JvmField val executor: java.util.concurrent.Executor, @JvmField val timeProvider: TimeProvider) {
    @JvmField val tag = "VideoEncoder"
    @JvmField val lock = Any()
    @JvmField @Volatile var state = EncoderState.CONFIGURED
    @JvmField val buffers = HashSet<EncodedFrame>()
    @JvmField val futures = HashSet<com.google.common.util.concurrent.ListenableFuture<*>>()
    @JvmField var callback: OutputConfigListener? = null
    @JvmField var callbackExecutor: java.util.concurrent.Executor? = null

    /** No codec runs here to take the request. */
    open fun requestKeyFrame() {}

    open fun handleError(code: Int, message: String?, e: Throwable?) { android.util.Log.e("VideoEncoder", "$code: $message", e) }
}

/** Relays a future's outcome to the holder (kind 20: a buffer's end). */
class CallbackRelay(private val target: VariantHolder, private val kind: Int) : androidx.camera.core.impl.utils.futures.FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {}
    override fun onFailure(t: Throwable) = (target.payload as VideoEncoder).handleError(0, t.message, t)
}
