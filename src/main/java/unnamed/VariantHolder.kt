/*
 * Wraps one of many unrelated payloads in a single class that implements many callback, visitor
 * and provider interfaces. The constructors set kind and build or store a matching payload, and
 * kind also picks the branch taken in get and onSuccess. Most methods cast payload to the type
 * they need, so a holder must get a payload that fits the callbacks it will receive, or a
 * ClassCastException follows. Methods share a payload in groups: the declaration visitors and the
 * render methods drive a SignatureRenderer, the menu callbacks a PanelHost, the request methods a
 * RequestVector, and the network callbacks an InspectorNetworkRequestListener. The companion keeps
 * a shared PLACEHOLDER whose payload caches a remote sign-in button creator once it has been
 * loaded.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures

import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener

import expo.modules.camera.ExpoCameraView

import io.ably.lib.types.Callback
import io.ably.lib.types.ErrorInfo
import io.intercom.android.sdk.models.GifResponse

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume

import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The two onFailure overloads are told apart by their parameters: okhttp3.Callback's takes a Call
 * and an IOException, FutureCallback's takes a Throwable.
 */
class VariantHolder : PictureSavedListener, MenuPresenterCallback, InstanceProvider, DeclarationVisitor,
    FutureCallback<Any?>, EventTarget, Callback<Any?>, okhttp3.Callback,
    ServiceProvider, CueParser
{
    // PLACEHOLDER is built with the Char constructor, which sets only kind, so its payload stays
    // null until the first getSignInButton call loads the creator.
    companion object {
        // Shared instance whose payload caches the remote sign-in button creator.
        @JvmField
        val PLACEHOLDER = VariantHolder(0, '\u0000')
        @JvmField
        val SHARED_STATE = SharedStateHolder()

        /**
         * Returns null for a null binder. Otherwise it returns a local interface that is already a
         * SignInButtonCreator, and wraps the binder in a new SignInButtonCreator only when the
         * lookup gives something else or null.
         */
        @JvmStatic
        fun asSignInButtonCreator(binder: IBinder?): SignInButtonCreator? {
            if (binder == null) {
                return null
            } else {
                val internalQueryLocalInterface =
                    binder.queryLocalInterface("com.google.android.gms.common.internal.ISignInButtonCreator")
                if (internalQueryLocalInterface is SignInButtonCreator) {
                    return internalQueryLocalInterface
                }

                return SignInButtonCreator(binder, "com.google.android.gms.common.internal.ISignInButtonCreator", 1)
            }
        }

        /**
         * Builds the item at index from the ItemHost held in holder.payload. The ItemContent gets
         * the same items snapshot whose keyProvider is passed, so the key and the content come
         * from one read.
         */
        @JvmStatic
        fun obtainDelegate(holder: VariantHolder, index: Int): ComposedItem {
            val host = holder.payload as ItemHost
            // With no current snapshot both snapshot and readObserver are null, and they go back
            // unchanged to restoreNonObservable.
            val snapshot = SnapshotScope.current()
            val readObserver = if (snapshot != null) snapshot.readObserver() else null
            val previous = SnapshotScope.makeCurrentNonObservable(snapshot)
            // Reads the item state without recording it as a snapshot read.
            val items = try {
                host.itemsState.value as ItemsSnapshot
            } finally {
                // Restoring in finally puts the previous state back even when the read or the cast
                // throws, so later reads on this thread are observed again.
                SnapshotScope.restoreNonObservable(snapshot, previous, readObserver)
            }

            return host.itemFactory.create(index, items.keyProvider, host.contentScope, ItemContent(index, items))
        }

        /**
         * Loads the creator through PLACEHOLDER, asks it for a button and unwraps the result as a
         * View. Any exception, including a RemoteCreatorException from loading, is rethrown
         * wrapped with a message that names size and color.
         */
        @JvmStatic
        @Throws(RemoteCreatorException::class)
        fun getSignInButton(context: Context, size: Int, color: Int): View {
            val holder: VariantHolder = PLACEHOLDER
            try {
                // The leading 1 and the trailing null are fixed for every button; only size and
                // color vary.
                val config = SignInButtonConfig(1, size, color, null)
                // The context goes in wrapped and the button comes back wrapped, so
                // WrappedObject.unwrap reverses the wrapping at the end.
                val wrappedContext = WrappedObject(context)
                val creator = holder.loadRemoteCreator(context) as SignInButtonCreator
                val wrappedButton = creator.newSignInButton(wrappedContext, config)

                return WrappedObject.unwrap(wrappedButton) as View
            } catch (e: Exception) {
                // The capacity is the digit count of both numbers plus 42, the length of the fixed
                // text. For size = 2 and color = 0 it is 44. A minus sign counts as one of the digits.
                val capacity = java.lang.String.valueOf(size).length + 42 + java.lang.String.valueOf(color).length
                val sb = StringBuilder(capacity)
                val message = sb.append("Could not get button with size ").append(size).append(" and color ").append(color).toString()
                throw RemoteCreatorException(message, e)
            }
        }

        /**
         * Prints one line to standard error: the record time with milliseconds and zone offset,
         * then the log site inside brackets, then message.
         */
        @JvmStatic
        fun logErrorWithSite(message: String, record: LogRecord) {
            val sb = StringBuilder()
            // A new SimpleDateFormat is built on each call, so concurrent calls never share an
            // instance of that non-thread-safe class.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            // Dividing by 1,000,000 turns nanoseconds into the milliseconds that Date expects; for
            // example, 1,500,000,000 ns gives 1500 ms. Integer division drops any remainder below
            // one millisecond.
            val date = Date(record.timestampNanos / 1000000L)
            sb.append(format.format(date))
            sb.append(": logging error [")
            val chronosErrorLocation: ChronosErrorLocation? = record.logSite
            // Without a log site nothing is printed; the else branch passes the message to
            // Failures.illegalState instead.
            if (chronosErrorLocation != null) {
                ChronosMobileInternals.appendLogSite(1, chronosErrorLocation, sb)
                sb.append("]: $message")
                System.err.println(sb)
                // Flushing writes the line out before the method returns.
                System.err.flush()
            } else {
                Failures.illegalState("cannot request log site information prior to postProcess()")
            }
        }
    }

    // Picks the payload built by the (Int, Byte) constructor and the branch taken in get and
    // onSuccess; the other typed constructors fix it to a constant.
    @JvmField
    val kind: Int
    // Mutable because loadRemoteCreator replaces a null payload with the creator it loads.
    @JvmField
    var payload: Any? = null

    // kind 12 gets an empty HashSet, 18 gets null, 25 a HashMap with capacity 3 as used by
    // register, and 27 a ByteReader as used by parse. Any other value gets a RequestVector with 16
    // empty slots, as used by the pending-request methods.
    constructor(i: Int, b: Byte) {
        kind = i
        payload = when (kind) {
            12 -> HashSet<Any?>()
            18 -> null
            25 -> HashMap<Any?, Any?>(3)
            27 -> ByteReader()
            else -> RequestVector(0, arrayOfNulls<PendingRequest>(16))
        }
    }

    // Stores an existing object; the caller must choose a kind that matches it.
    constructor(obj: Any?, i: Int) {
        kind = i
        payload = obj
    }

    // Sets this holder as output's writer, so writeGroup hands output.writer to the schema and
    // nested writes come back to this same holder.
    constructor(output: CodedOutput) {
        kind = 9
        ProtoChecks.checkNotNull(output, "output")
        payload = output
        output.writer = this
    }

    // The payload starts as an empty ArrayList with initial capacity 1.
    constructor(owner: ListOwner) {
        kind = 22
        payload = ArrayList<Any?>(1)
    }

    // The flag is kept in an AtomicBoolean so threads sharing the holder can read and update it
    // atomically.
    constructor(initialValue: Boolean) {
        kind = 4
        payload = AtomicBoolean(initialValue)
    }

    // payload stays null until something assigns it, as loadRemoteCreator does for PLACEHOLDER.
    constructor(i: Int, c: Char) {
        kind = i
    }

    // view may be null; it goes straight to TextViewHelper.
    constructor(view: TextView?) {
        kind = 14
        payload = TextViewHelper(view)
    }

    // kind 28 holds a zeroed int array of length arrayLength.
    constructor(arrayLength: Int) {
        kind = 28
        val iArray = IntArray(arrayLength)

        // An arrayLength of 0 gives an empty array; a negative length makes IntArray throw
        // NegativeArraySizeException before anything is stored.
        payload = IntArrayBox.of(iArray)
    }

    // Forwards the saved-picture bundle to the camera view held in payload.
    override fun onPictureSaved(bundle: Bundle) {
        return (payload as ExpoCameraView).onPictureSaved(bundle)
    }

    fun onBitmap(bitmap: Bitmap) {
    }

    // The continuations are first collected into a list and only then cancelled, so the cancel
    // calls run after requests.items has been fully read.
    fun cancelPendingRequests(cancellationException: CancellationException) {
        val requests = payload as RequestVector

        for (continuation in (0 until requests.size).map { (requests.items[it] as PendingRequest).continuation }) {
            continuation.cancel(cancellationException)
        }

        // The vector is not cleared here, so this check passes only if cancelling the
        // continuations has already emptied it.
        if (requests.size != 0) {
            Assertions.fail("uncancelled requests present")
        }
    }

    // Finds the panel whose menu is the root of closedMenu, or closedMenu itself when it is the
    // root, by identity, and closes it. If no panel matches, nothing happens.
    override fun onSubMenuDismissed(closedMenu: PanelMenu, allMenusAreClosing: Boolean) {
        val host = payload as PanelHost
        val rootMenu: PanelMenu = closedMenu.rootMenu()
        val isSubMenu = rootMenu !== closedMenu
        val menu = if (isSubMenu) rootMenu else closedMenu
        val panels = host.panels
        // A null panels array counts as zero panels, so the loop never runs and panel stays null.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (i in 0 until count) {
            // Null slots are skipped, and the first panel whose menu matches wins.
            val candidate: PanelState? = panels!![i]
            if (candidate != null && candidate.menu === menu) {
                panel = candidate
                break
            }
        }

        if (panel != null) {
            // Dismissing a submenu closes the whole panel and always passes true, whatever allMenusAreClosing is.
            if (isSubMenu) {
                // onPanelClosed is told about the root menu before the panel itself is closed.
                host.onPanelClosed(panel.featureId, panel, rootMenu)
                host.closePanel(panel, true)
                return
            }

            // For a root menu, the caller's allMenusAreClosing is passed through unchanged.
            host.closePanel(panel, allMenusAreClosing)
        }
    }

    // data must be a StringBuilder; the getter text is appended to it.
    override fun visitGetter(getter: GetterDeclaration, data: Any?): Any {
        return renderAccessor(getter, data as StringBuilder, "getter")
    }

    // Loads the creator only while payload is null. It resolves the remote package context,
    // creates the creator class through that context's class loader and stores the wrapped binder
    // in payload; later calls return the stored value.
    @Throws(RemoteCreatorException::class)
    fun loadRemoteCreator(context: Context): Any? {
        if ((payload as SignInButtonCreator?) == null) {
            // context must be non-null before createPackageContext is called on it.
            NullChecks.checkNotNull(context)
            var remoteContext: Context? = null
            try {
                remoteContext = context.createPackageContext("com.google.android.gms", 3)
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package leaves the remote context null, reported below.
            }
            if (remoteContext == null) {
                throw RemoteCreatorException("Could not get remote context.")
            }
            // The class comes from the remote package's own class loader, not from this app's.
            val classLoader = remoteContext.classLoader
            try {
                // newInstance must return an IBinder. Any other type fails the cast with a
                // ClassCastException, which none of the catches below handle.
                payload = asSignInButtonCreator(
                    classLoader.loadClass("com.google.android.gms.common.ui.SignInButtonCreatorImpl")
                        .newInstance() as IBinder
                )
            } catch (e: ClassNotFoundException) {
                // Each reflective failure becomes a RemoteCreatorException with its own message
                // and the original cause attached.
                throw RemoteCreatorException("Could not load creator class.", e)
            } catch (e: InstantiationException) {
                throw RemoteCreatorException("Could not instantiate creator.", e)
            } catch (e: IllegalAccessException) {
                throw RemoteCreatorException("Could not access creator.", e)
            }
        }
        return payload as SignInButtonCreator?
    }

    // Posts a JSON search built from base params, provider params and an optional query. It maps
    // the API result to a GifListState, stores it in composerState with a compare-and-set loop and
    // returns Unit.
    suspend fun sendJsonQuery(composerState: MutableValueFlow, query: String): Any? {
        val repository = payload as GifRepository
        // A blank query such as "  " sends no query key at all, not an empty one.
        val queryParams = if (!query.isBlank()) {
            mapOf("query" to query)
        } else {
            emptyMap()
        }

        val requestContext = AppContainer.factory.getInstance()
        val params = requestContext.preferences.baseParams()
        requestContext.paramsProvider.get().appendTo(params)
        // putAll runs last, so the query key overrides any query entry from the base or provider
        // params.
        params.putAll(queryParams)

        val json = JsonUtils.toJson(params)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

        val result = repository.api.searchGifs(requestBody) as ApiResult
        // Network, server and client errors all give an empty list instead of failing. A success
        // gives its results, and any other ApiResult type throws NoWhenBranchMatchedException.
        val packageResponseData: GifListState = if (result !is NetworkErrorResult && result !is ServerErrorResult && result !is ClientErrorResult) {
            if (result is SuccessResult) {
                // requireNonNull throws when a successful response has null results.
                GifListState(Objects.requireNonNull((result.body as GifResponse).results))
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else {
            GifListState(emptyList())
        }

        // This loop retries until composerState has not changed between the read and the swap. The copy is
        // rebuilt from the latest value on each try.
        var value: Any?
        do {
            value = composerState.value
        } while (!composerState.compareAndSet(
                value,
                MessageComposerState.copyOf(value as MessageComposerState, null, null, null, null, null, packageResponseData, null, null, null, null, null, null, 0, 0, null, null, false, null, null, null, 8388575)
            )
        )
        return Unit
    }

    // kind 11 builds a LocalStore from the context in the payload's provider. Every other kind
    // treats payload as a ConfigProvider and builds a service from its config. A new object is
    // made on each call.
    override fun get(): Any? {
        when (kind) {
            11 -> {
                val context = (payload as ContextProvider).value as Context
                return LocalStore(
                    context,
                    StoreOption(26),
                    StoreClock()
                )
            }

            else -> {
                val config = (payload as ConfigProvider).value as ServiceConfig
                return ServiceFactory.create(config)
            }
        }
    }

    // Appends the function text to data, which must be a StringBuilder, and returns Unit.
    override fun visitFunction(function: FunctionDeclaration, data: Any?): Any {
        renderFunction(function, data as StringBuilder)
        return Unit
    }

    // Records change as the last snapshot when it is a SnapshotChange, then applies a
    // SessionUpdate to the current and previous slots. Both writes happen under state.lock, so
    // other users of that lock never see only one of them.
    fun updateState(change: StateChange) {
        val callbacks = (payload as SessionOwner).callbacks
        val state = callbacks.target as SessionState
        val snapshotChange: SnapshotChange? = if (change is SnapshotChange) change else null
        // The update object is built outside the lock; only the state writes and invoke run inside
        // it.
        val update = SessionUpdate(change, 19)

        synchronized(state.lock as StateLock) {
            if (snapshotChange != null) {
                state.lastSnapshot = snapshotChange
            }
            update.invoke(state.current as StateSlot, state.previous as StateSlot)
        }
    }

    // Resolves a nested class by first resolving its declaring class and looking the name up in
    // that class's member scope. A top-level class is looked up in the first package fragment for
    // its location's package. It returns null when any step finds nothing.
    fun resolveClass(javaClassHandle: JavaClassHandle): ClassDeclaration? {
        val location = javaClassHandle.location()
        val declaringClass = javaClassHandle.klass.declaringClass
        // Recursion stops at a class with no declaring class, so its depth equals the nesting
        // level.
        val outer = if (declaringClass != null) JavaClassHandle(declaringClass) else null
        // A nested class never falls back to the package lookup, even when its outer class cannot
        // be resolved.
        if (outer != null) {
            val outerClass = resolveClass(outer)
            val scope = if (outerClass != null) outerClass.memberScope() else null
            val classifier = if (scope != null) {
                scope.findClassifier(javaClassHandle.name(), LookupSource.FROM_JAVA_LOADER)
            } else {
                null
            }
            if (classifier is ClassDeclaration) {
                return classifier
            }
        } else if (location != null) {
            // Only the first fragment is searched; with no fragments, firstOrNull gives null and
            // the method returns null.
            val fragment = (payload as FragmentProvider).fragmentsFor(location.packageName())
                .firstOrNull() as JavaPackageFragment?
            if (fragment != null) {
                return fragment.scopeHolder.javaScope.findClass(javaClassHandle.name(), javaClassHandle)
            }
        }
        return null
    }

    // Walks top-level boxes, each with an 8-byte header of size then type. Boxes whose type
    // matches a fixed constant are split into child boxes that give one cue each; other boxes are
    // skipped by their size. All cues go to output together in one TimedCues.
    override fun parse(bytes: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val parsableByteArray = payload as ByteReader
        // The limit is offset plus length, so reading stops at offset + length rather than at
        // the end of bytes; for example, offset = 10 and length = 40 read bytes 10 until 50.
        parsableByteArray.reset(bytes, length + offset)
        parsableByteArray.setPosition(offset)
        val arrayList: ArrayList<SubtitleCue> = ArrayList()

        while (parsableByteArray.bytesLeft() > 0) {
            FormatChecks.checkContainer(
                "Incomplete Mp4Webvtt Top Level box header found.",
                parsableByteArray.bytesLeft() >= 8
            )

            // m starts as the whole box size, including its own 8-byte header.
            var m: Int = parsableByteArray.readInt()

            // Only a box whose type equals this constant is parsed as a cue box.
            if (parsableByteArray.readInt() == 1987343459) {
                // Removing the header leaves the bytes of the child boxes; for example, a 40-byte
                // box leaves m = 32.
                m -= 8
                var str2: CharSequence? = null
                var cueBuilder: CueBuilder? = null

                while (m > 0) {
                    FormatChecks.checkContainer("Incomplete vtt cue box header found.", m >= 8)

                    val childSize: Int = parsableByteArray.readInt()
                    val childType: Int = parsableByteArray.readInt()
                    m -= 8
                    // childSize counts its own 8-byte header, so boxSize is the body alone; a
                    // 20-byte child gives 12 bytes, decoded as UTF-8 from the current position.
                    val boxSize = childSize - 8

                    val text = String(
                        parsableByteArray.data,
                        parsableByteArray.position,
                        boxSize,
                        StandardCharsets.UTF_8
                    )

                    // Building the String does not move the position, so skipBytes steps past the
                    // text just copied.
                    parsableByteArray.skipBytes(boxSize)
                    m -= boxSize

                    // One child type gives the cue settings and another the text; other child
                    // types are read and dropped. When a type repeats, the later child wins.
                    if (childType == 1937011815) {
                        val gvd2 = CueInfoBuilder()
                        CueTextParser.parseSettings(text, gvd2)
                        cueBuilder = gvd2.toCueBuilder()
                    } else if (childType == 1885436268) {
                        str2 = CueTextParser.parseText(null, text.trim { it <= ' ' }, Collections.emptyList())
                    }
                }

                // A cue box with no text child still gives a cue, with empty text.
                if (str2 == null) {
                    str2 = ""
                }

                if (cueBuilder != null) {
                    cueBuilder.text = str2
                    // Any image on the builder is cleared, so the cue carries only text.
                    cueBuilder.image = null
                    arrayList.add(cueBuilder.build())
                } else {
                    // Without a settings child, the cue is built with default settings.
                    val gvd2 = CueInfoBuilder()
                    gvd2.text = str2
                    arrayList.add(gvd2.toCueBuilder().build())
                }
            } else {
                // The 8 header bytes have already been read, so m - 8 skips the rest; a 24-byte
                // box skips 16 bytes.
                parsableByteArray.skipBytes(m - 8)
            }
        }

        // The same constant is passed for both times, and arrayList is empty when no cue box was
        // found.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, arrayList))
    }

    // The window callback hears that a menu opened only for a root menu, on a host that has an
    // action bar and is not destroyed. The method returns true in every case.
    override fun onPrepareMenuPanel(menu: PanelMenu): Boolean {
        val host = payload as PanelHost
        if (menu === menu.rootMenu() && host.hasActionBar) {
            val windowCallback: Window.Callback? = host.window.callback

            if (windowCallback != null && !host.isDestroyed) {
                windowCallback.onMenuOpened(
                    108,
                    menu
                )
            }
        }
        return true
    }

    // Resumes each pending continuation with Unit in index order, then clears the vector so none
    // is resumed a second time.
    fun resumePendingRequests() {
        val requests = payload as RequestVector
        for (index in 0 until requests.size) {
            (requests.items[index] as PendingRequest).continuation.resume(Unit)
        }
        requests.clear()
    }

    // data must be a StringBuilder; the setter is rendered the same way as a getter, with "setter"
    // as the label.
    override fun visitSetter(setter: SetterDeclaration, data: Any?): Any {
        return renderAccessor(setter, data as StringBuilder, "setter")
    }

    // Stores the error on the shared CallResult; the default branch of onSuccess fills result on
    // the same object.
    override fun onError(errorInfo: ErrorInfo?) {
        (payload as CallResult).error = errorInfo
    }

    // A cancelled call reports nothing. Other failures pass only the exception message, which may
    // be null.
    override fun onFailure(call: Call, e: IOException) {
        if (call.isCanceled()) {
            return
        }
        (payload as InspectorNetworkRequestListener).onError(e.message)
    }

    // Reports the headers first, then the body as UTF-8 chunks of at most 8192 bytes, then
    // completion. An IOException while reading reports onError instead of onCompletion.
    override fun onResponse(call: Call, response: Response) {
        val listener = payload as InspectorNetworkRequestListener
        val headers = response.headers
        val headerMap = HashMap<String, String>()
        // For a header name that repeats, headers[name] gives only the last value, so the map
        // keeps one value per name.
        for (name in headers.names()) {
            headers[name]?.let { headerMap[name] = it }
        }
        listener.onHeaders(response.code, headerMap)
        try {
            // The outer use closes the body and the inner use closes the stream, even when reading
            // throws.
            response.body.use { body ->
                if (body != null) {
                    body.byteStream().use { stream ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = stream.read(buffer)
                            if (read == -1) {
                                break
                            }
                            // read may fill less than the buffer, so only the first read bytes are
                            // decoded.
                            listener.onData(String(buffer, 0, read, Charsets.UTF_8))
                        }
                    }
                }
                // A null body still completes, with no onData calls.
                listener.onCompletion()
            }
        } catch (e: IOException) {
            listener.onError(e.message)
        }
    }

    // kind 15 treats result as an encoder input buffer: it stamps the encoder's current time,
    // marks the buffer acquired unless it is closed, and watches its termination future on the
    // encoder's executor. Every other kind stores result in the CallResult payload.
    override fun onSuccess(result: Any?) {
        when (kind) {
            15 -> {
                val buffer = result as EncoderInputBuffer
                val encoder = payload as VideoEncoder
                buffer.setTimestamp(encoder.timeProvider.nowMicros())
                // A closed buffer is not acquired again; Failures.illegalState gets the message
                // instead.
                if (!buffer.closed.get()) {
                    buffer.acquired = true
                    buffer.onAcquired()
                    // Cancelling future does not cancel the buffer's own termination future.
                    val future = Futures.nonCancellationPropagating(buffer.terminationFuture)
                    val relay = CallbackRelay(this, 20)
                    Futures.addCallback(
                        future,
                        relay,
                        encoder.executor
                    )
                } else {
                    Failures.illegalState("The buffer is submitted or canceled.")
                }
            }

            else -> {
                (payload as CallResult).result = result
            }
        }
    }

    // A failure to get the input buffer goes to the encoder with code 0 and a fixed message.
    override fun onFailure(e: Throwable) {
        (payload as VideoEncoder).handleError(0, "Unable to acquire InputBuffer.", e)
    }

    // Maps type to handler in the HashMap payload, replacing any earlier handler for that type.
    // Returning this lets calls be chained.
    fun register(type: Class<*>, handler: TypeHandler): VariantHolder {
        @Suppress("UNCHECKED_CAST")
        (payload as HashMap<Any?, Any?>)[type] = handler
        return this
    }

    // Passes the type alias to the renderer's shared declaration path, appending to data, which
    // must be a StringBuilder.
    override fun visitTypeAlias(typeAlias: TypeAliasDeclaration, data: Any?): Any {
        SignatureRenderer.renderDeclaration(
            payload as SignatureRenderer,
            typeAlias,
            data as StringBuilder
        )
        return Unit
    }

    // Appends a class header. Annotations, modifiers and the keyword come first unless the
    // renderer starts from the name. Then comes the name or the companion text, and, except for
    // enum entries, type parameters, the primary constructor, supertypes and the where clause.
    fun renderClass(r: ClassDeclaration, builder: StringBuilder): Any? {
        val renderer = payload as SignatureRenderer
        val options = renderer.options
        // i is 1 for an enum entry, which then gets no visibility, type parameters, constructor or
        // supertypes.
        val i: Int = if (r.kind() == DeclarationKind.ENUM_ENTRY) 1 else 0
        if (!renderer.startFromName()) {
            renderer.renderContextReceivers(builder, r.contextReceivers())
            renderer.renderAnnotations(builder, r, null)

            if (i == 0) {
                renderer.renderVisibility(r.visibility, builder)
            }

            // Modality that is implied is left out: abstract on an interface and final on a
            // singleton kind.
            if ((r.kind() != DeclarationKind.INTERFACE || r.modality() != ModalityKind.ABSTRACT) &&
                (!r.kind().isSingleton() || r.modality() != ModalityKind.FINAL)
            ) {
                renderer.renderModality(r.modality(), builder, SignatureRenderer.implicitModality(r))
            }

            renderer.renderMemberModifiers(r, builder)
            // Each modifier is written only when the renderer enables it and the class has it.
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.INNER) && r.isInner(), "inner")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.DATA) && r.isData(), "data")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.INLINE) && r.isInline, "inline")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.VALUE) && r.isValue(), "value")
            renderer.renderModifier(builder, renderer.modifiers().contains(RendererModifier.FUN) && r.isFun(), "fun")

            val str: String
            if (r.isCompanionObject()) {
                str = "companion object"
            } else {
                // The keyword comes from the kind's ordinal; ordinals 0 to 5 map to the six
                // keywords, and any other ordinal throws.
                str = when (r.kind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            builder.append(renderer.renderKeyword(str))
        }

        // A non-companion writes its name. A companion may write "of" with the containing name,
        // and writes its own name only in verbose mode or when it differs from the default
        // companion name.
        if (!DeclarationUtils.isCompanionObject(r)) {
            if (!renderer.startFromName()) {
                SignatureRenderer.appendSpaceIfNeeded(builder)
            }
            renderer.renderName(r, builder, true)
        } else {
            if (options.renderCompanionObjectName.value as Boolean) {
                // When starting from the name, the keyword block above was skipped, so the
                // companion keyword is written here instead.
                if (renderer.startFromName()) {
                    builder.append("companion object")
                }

                SignatureRenderer.appendSpaceIfNeeded(builder)

                val containing = r.containingDeclaration()
                if (containing != null) {
                    builder.append("of ")
                    builder.append(renderer.formatName(containing.name, false))
                }
            }

            if (renderer.isVerbose() || r.name != ReservedNames.defaultCompanionName) {
                if (!renderer.startFromName()) {
                    SignatureRenderer.appendSpaceIfNeeded(builder)
                }
                builder.append(renderer.formatName(r.name, true))
            }
        }

        if (i == 0) {
            val typeParameters = r.declaredTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, false)
            renderer.renderCapturedTypeParameters(r, builder)

            // Singleton kinds have no primary constructor to show.
            if (!r.kind().isSingleton()) {
                if (options.renderPrimaryConstructor.value as Boolean) {
                    val au = r.primaryConstructor()
                    if (au != null) {
                        builder.append(" ")

                        renderer.renderAnnotations(builder, au, null)
                        renderer.renderVisibility(au.visibility, builder)
                        builder.append(
                            renderer.renderKeyword("constructor")
                        )

                        renderer.renderValueParameters(builder, au.valueParameters(), au.hasStableParameterNames())
                    }
                }
            }

            // Supertypes are skipped when the option turns them off or when the class's default
            // type is Nothing.
            if (!(options.withoutSuperTypes.value as Boolean) && !BuiltinTypes.isNothing(r.defaultType())) {
                val upperBounds = r.typeConstructor().supertypes()

                // A lone Any supertype is implied and not written; supertypes [Any] write nothing,
                // while [Any, Foo] write ": Any, Foo".
                if (!upperBounds.isEmpty() &&
                    (upperBounds.size != 1 || !BuiltinTypes.isAnyType(upperBounds.iterator().next() as TypeRef))
                ) {
                    SignatureRenderer.appendSpaceIfNeeded(builder)
                    builder.append(": ")

                    upperBounds.joinTo(
                        builder,
                        ", ",
                        transform = TypeTextRenderer(renderer, 1)
                    )
                }
            }
            renderer.renderWhereClause(builder, typeParameters)
        }
        return Unit
    }

    // The policy's ordinal picks the style: 0 writes modifiers, "getter for" or "setter for" and
    // the property; 1 renders the accessor as a function; 2 writes nothing. Any other ordinal
    // throws.
    fun renderAccessor(accessor: AccessorDeclaration, builder: StringBuilder, accessorKind: String) {
        val renderer = payload as SignatureRenderer
        val policy = renderer.options.accessorRenderingPolicy.value as AccessorRenderingPolicy

        when (policy.ordinal) {
            0 -> {
                renderer.renderMemberModifiers(accessor, builder)

                builder.append(accessorKind + " for ")

                val property = accessor.correspondingProperty()
                SignatureRenderer.renderDeclaration(renderer, property, builder)
            }

            1 -> renderFunction(accessor, builder)

            2 -> return

            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Appends a function signature. Unless the renderer starts from the name, it first writes
    // modifiers, the fun keyword, type parameters and any receiver. Then come the name,
    // parameters, return type and where clause.
    fun renderFunction(f: FunctionDeclaration, builder: StringBuilder) {
        val renderer = payload as SignatureRenderer
        val options = renderer.options

        if (!renderer.startFromName()) {
            // startFromDeclarationKeyword skips annotations, visibility and modifiers but still
            // writes fun, the type parameters and the receiver.
            if (!(options.startFromDeclarationKeyword.value as Boolean)) {
                renderer.renderContextReceivers(builder, f.contextReceivers())
                renderer.renderAnnotations(builder, f, null)
                renderer.renderVisibility(f.visibility, builder)
                renderer.renderCallableModality(f, builder)

                if (options.renderFunctionModifiers.value as Boolean) {
                    renderer.renderMemberModifiers(f, builder)
                }

                renderer.renderOverride(f, builder)

                if (options.renderFunctionModifiers.value as Boolean) {
                    // A modifier inherited from an overridden function is shown only when all modifiers are rendered.
                    val isOperator = f.isOperator && (
                        f.overriddenDeclarations().none { (it as FunctionDeclaration).isOperator } ||
                            options.alwaysRenderModifiers.value as Boolean
                        )
                    val isInfix = f.isInfix && (
                        f.overriddenDeclarations().none { (it as FunctionDeclaration).isInfix } ||
                            options.alwaysRenderModifiers.value as Boolean
                        )

                    renderer.renderModifier(builder, f.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, f.isSuspend, "suspend")
                    renderer.renderModifier(builder, f.isInline, "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    // When function modifiers are off, suspend is still written.
                    renderer.renderModifier(builder, f.isSuspend, "suspend")
                }

                renderer.renderMemberKind(f, builder)

                // Verbose mode marks hidden functions with inline comment text.
                if (renderer.isVerbose()) {
                    if (f.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }

                    if (f.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }

            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")

            renderer.renderTypeParameters(builder, f.typeParameters, true)

            val receiver = f.extensionReceiver()
            if (receiver != null) {
                renderer.renderAnnotations(builder, receiver, AnnotationUseSite.RECEIVER)

                val type = receiver.type
                builder.append(renderer.renderReceiverType(type))
                builder.append(".")
            }
        }

        renderer.renderName(f, builder, true)
        renderer.renderValueParameters(builder, f.valueParameters(), f.hasStableParameterNames())
        renderer.renderReceiverAfterName(f, builder)

        val returnType = f.returnType

        // With renderUnitReturnType off, a Unit return type is left out, so fun f(): Unit renders
        // as fun f(). With it on, or when the type is null, ": " is always written, followed by
        // [NULL] for a null type.
        if (!(options.withoutReturnType.value as Boolean)) {
            if (!(options.renderUnitReturnType.value as Boolean) && returnType != null) {
                if (!BuiltinTypes.isTypeOf(returnType, BuiltinNames.unit)) {
                    builder.append(": ")
                    builder.append(
                        if (returnType == null) {
                            "[NULL]"
                        } else {
                            renderer.renderReturnType(returnType)
                        }
                    )
                }
            } else {
                builder.append(": ")
                builder.append(
                    if (returnType == null) {
                        "[NULL]"
                    } else {
                        renderer.renderReturnType(returnType)
                    }
                )
            }
        }

        renderer.renderWhereClause(builder, f.typeParameters)
    }

    // value must be a ProtoMessage. The schema writes its fields through output.writer, which the
    // CodedOutput constructor sets to the holder built with it.
    fun writeGroup(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = payload as CodedOutput
        val message = value as ProtoMessage
        // In protobuf group encoding, wire type 3 opens the group under fieldNumber and wire type 4
        // closes it. The message is written between them.
        output.writeTag(fieldNumber, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(fieldNumber, 4)
    }

    // Appends a constructor signature. The constructor keyword appears when the option asks, for a
    // secondary constructor, or when a visibility was written. A secondary constructor may also
    // show a this(...) delegation that lists the primary constructor's required parameters.
    override fun visitConstructor(constructorDecl: ConstructorDeclaration, data: Any?): Any {
        val isPrimary = constructorDecl.isPrimary
        val builder = data as StringBuilder
        val renderer = payload as SignatureRenderer

        renderer.renderAnnotations(builder, constructorDecl, null)

        val options = renderer.options

        // For a sealed class, constructor visibility is written only when the option asks;
        // otherwise visibilityShown is false.
        val visibilityShown = if ((options.renderSealedConstructorVisibility.value as Boolean) ||
            constructorDecl.constructedClass().modality() != ModalityKind.SEALED
        ) {
            renderer.renderVisibility(constructorDecl.visibility, builder)
        } else {
            false
        }

        renderer.renderMemberKind(constructorDecl, builder)

        // For example, a primary constructor with no visibility written and the keyword option off
        // renders without the keyword.
        val keywordShown: Boolean = (options.renderConstructorKeyword.value as Boolean) || !isPrimary || visibilityShown

        if (keywordShown) {
            builder.append(renderer.renderKeyword("constructor"))
        }

        val ownerClass: ClassDeclaration = constructorDecl.containingClass()

        if (options.renderConstructorOwner.value as Boolean) {
            if (keywordShown) {
                // The space is written only when the keyword came before the class name.
                builder.append(" ")
            }

            renderer.renderName(ownerClass, builder, true)
            renderer.renderTypeParameters(builder, constructorDecl.typeParameters, false)
        }

        renderer.renderValueParameters(builder, constructorDecl.valueParameters(), constructorDecl.hasStableParameterNames())

        if ((options.renderConstructorDelegation.value as Boolean) && !isPrimary) {
            val primary = ownerClass.primaryConstructor()

            if (primary != null) {
                val primaryParameters = primary.valueParameters()
                // The loop below adds only parameters that declare no default value and are not
                // vararg.
                val requiredParameters = ListFactory.newFilterList(primaryParameters)

                val iterator = primaryParameters.iterator()

                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val default = next as ValueParameterDeclaration
                    if (!default.declaresDefaultValue() && default.varargElementType == null) {
                        requiredParameters.add(next)
                    }
                }

                // When every primary parameter has a default or is vararg, no delegation is
                // written.
                if (!requiredParameters.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(
                        requiredParameters.joinToString(
                            ", ",
                            "(",
                            ")",
                            transform = ParameterFormatters.parameterText
                        )
                    )
                }
            }
        }

        // The where clause follows only when the owner and its type parameters were written.
        if (options.renderConstructorOwner.value as Boolean) {
            renderer.renderWhereClause(builder, constructorDecl.typeParameters)
        }
        return Unit
    }
}
