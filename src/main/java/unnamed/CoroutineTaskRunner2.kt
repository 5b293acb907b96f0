/*
 * Holds one suspend-lambda class that picks one of twenty-one unrelated task bodies by the integer
 * `kind`. The bodies cover preference writes, copying scan output into a `Bundle`, launching
 * collector coroutines, building dates and avatars, routing help center results to callbacks,
 * checking PDFs and updating UI state. A caller builds an instance with `kind` and the captured
 * arguments. `invoke(p1, p2)` then calls `create` to get a fresh instance bound to the
 * continuation `p2`, which for some kinds takes `p1` as its `input`, and runs `invokeSuspend` on
 * it at once. `invokeSuspend` casts `input`, `first` and `second` to the types that kind expects
 * and calls the matching private helper, none of which is a suspend function.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView

import com.facebook.react.bridge.ReactApplicationContext
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import expo.modules.ui.DatePickerResult
import expo.modules.ui.state.ObservableState

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import java.util.Calendar
import java.util.Locale

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend task whose body is selected by [kind]; [input], [first] and [second] carry its arguments.
 */
class CoroutineTaskRunner2 : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * Kinds 0 to 19 each have their own branch in `invokeSuspend`; every other value, 20 included,
     * falls through to `updateSent`.
     */
    val kind: Int
    /**
     * Kept mutable because `create` assigns it after construction for the kinds that take their
     * input from the invocation argument.
     */
    var input: Any? = null
    val first: Any?
    val second: Any?

    constructor(input: Any?, first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.input = input
        this.first = first
        this.second = second
    }

    /**
     * Leaves `input` null; `create` uses this constructor only for kinds whose `input` it assigns
     * right after construction.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * For the listed kinds the new instance's `input` is `value`. Every other kind copies the
     * captured `input` and ignores `value`, so its result depends only on what was given at
     * construction.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        when (kind) {
            // These tasks take the invocation argument as their input.
            0, 2, 6, 12, 13, 15, 17, 18, 19 ->
                CoroutineTaskRunner2(first, second, completion, kind).also { it.input = value }
            else -> CoroutineTaskRunner2(input, first, second, completion, kind)
        }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // For kind 6, `p1` must be a `ChannelOutcome`, or the cast throws `ClassCastException`. It
        // is rewrapped around its holder before reaching `create`; other kinds pass `p1`
        // unchanged.
        val argument = if (kind == 6) ChannelOutcome((p1 as ChannelOutcome).holder) else p1
        // `p2` must be a `Continuation`. The `Unit` passed to `invokeSuspend` is never read by any
        // branch.
        return (create(argument, p2 as Continuation<*>) as CoroutineTaskRunner2).invokeSuspend(Unit)
    }

    /**
     * A wrong argument type fails with `ClassCastException` before the helper runs. Kinds 1, 11,
     * 13, 15 and 18 return the helper's value; the rest return `Unit`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? =
        when (kind) {
            0 -> {
                storeStrings(input as MutablePrefs, first as String, second as String)
                Unit
            }
            1 -> buildPagesBundle(input as ReactApplicationContext, first as ScanResponse, second as ScanStorage)
            2 -> {
                launchCollectJobs(input as CoroutineScope, first as StateStore, second as StateCollector)
                Unit
            }
            3 -> {
                pickDate(input as Long?, first as TimeState, second as (DatePickerResult) -> Unit)
                Unit
            }
            4 -> {
                updateRange(input as RangeSelection, first as Long?, second as Long?)
                Unit
            }
            5 -> {
                removeStale(input as ValueState, first as DialogEntryNavigator, second as PendingEntries)
                Unit
            }
            6 -> {
                storeResult(input as ChannelOutcome, first as ObjectHolder, second as ReceiveChannel<*>)
                Unit
            }
            7 -> {
                handleArticles(input as HelpCenterResult, first as HelpCenterMetrics, second as ArticleListCallback)
                Unit
            }
            8 -> {
                handleCollections(input as HelpCenterResult, first as HelpCenterMetrics, second as CollectionListCallback)
                Unit
            }
            9 -> {
                handleSearch(input as HelpCenterResult, first as HelpCenterMetrics, second as SearchResultsCallback)
                Unit
            }
            10 -> {
                registerCallbacks(input as Drawable, first as () -> Unit, second as () -> Unit)
                Unit
            }
            11 -> buildInitialsAvatar(input as Context, first as String, second as AvatarStyle)
            12 -> {
                saveTimestamp(input as MutablePrefs, first as PrefKey<Long>, second as Long?)
                Unit
            }
            13 -> launchUndispatched(input as CoroutineScope, first as Flow<Any?>, second as EventSink)
            14 -> {
                applyTitle(input as TextOutcome, first as () -> Unit, second as ValueState)
                Unit
            }
            15 -> openPdf(first as PdfFile, second as Context)
            16 -> {
                setBitmap(input as Bitmap?, first as ImageLoader, second as ImageView)
                Unit
            }
            17 -> {
                launchControllerJobs(input as CoroutineScope, first as SessionController, second as Flow<Any?>)
                Unit
            }
            18 -> launchPairJobs(input as CoroutineScope, first as SessionState, second as Flow<Any?>)
            19 -> {
                applySelection(input as String, first as ObservableState, second as ObservableState)
                Unit
            }
            else -> {
                updateSent(input as ObjectHolder, first as TimeFields, second as TimeState)
                Unit
            }
        }

    /**
     * Writes the first string before the second, each under its own fixed key and wrapped by
     * `PrefValues.wrap`.
     */
    private fun storeStrings(prefs: MutablePrefs, firstValue: String, secondValue: String) {
        prefs.set(PrefKeys.firstKey, PrefValues.wrap(firstValue))
        prefs.set(PrefKeys.secondKey, PrefValues.wrap(secondValue))
    }

    /**
     * Copies each scanned page into the output directory with a ".jpg" suffix and stores the
     * returned strings in order under "pages"; a null page list yields an empty array. "pdfUri" is
     * put only when the scan has a PDF, so readers must cope with a missing key; for example, two
     * pages and no PDF give a bundle holding only a two-element "pages".
     */
    private fun buildPagesBundle(reactContext: ReactApplicationContext, result: ScanResponse, urls: ScanStorage): Bundle {
        val scan = result.result
        val cacheDir = urls.paths().outputDirectory()
        val pages = (scan.pages ?: emptyList()).map { page -> ScanFileCopier.copyToDirectory(reactContext, page.uri, cacheDir, ".jpg") }
        return Bundle().apply {
            putStringArray("pages", pages.toTypedArray())
            scan.pdf?.let { source -> putString("pdfUri", ScanFileCopier.copyToDirectory(reactContext, source.uri, cacheDir, ".pdf")) }
        }
    }

    private fun launchCollectJobs(
        coroutineScope: CoroutineScope,
        helpCenterState: StateStore,
        notifyExpo: StateCollector,
    ) {
        // Four jobs share the same collector and store and differ only in the `CollectTask` index,
        // 0 to 3.
        CoroutineLauncher.launch(coroutineScope, null, null, CollectTask(0, notifyExpo, helpCenterState, null), 3)
        CoroutineLauncher.launch(coroutineScope, null, null, CollectTask(1, notifyExpo, helpCenterState, null), 3)
        CoroutineLauncher.launch(coroutineScope, null, null, CollectTask(2, notifyExpo, helpCenterState, null), 3)
        CoroutineLauncher.launch(coroutineScope, null, null, CollectTask(3, notifyExpo, helpCenterState, null), 3)
    }

    /**
     * The calendar is non-lenient, so an hour or minute outside its range makes `cal.time` throw
     * `IllegalArgumentException` instead of rolling over.
     */
    private fun pickDate(initialTimestamp: Long?, ranges: TimeState, onPicked: (DatePickerResult) -> Unit) {
        val cal = Calendar.getInstance().also { it.isLenient = false }
        // A null timestamp keeps the current date and time. Seconds and milliseconds are not
        // cleared, so hour 9 and minute 30 give 09:30 with whatever seconds and milliseconds the
        // base time had.
        initialTimestamp?.also { cal.timeInMillis = it }
        cal.set(Calendar.HOUR_OF_DAY, ranges.hour())
        cal.set(Calendar.MINUTE, ranges.minute())
        val millis = cal.time.time
        onPicked(DatePickerResult(millis))
    }

    private fun updateRange(
        tracker: RangeSelection,
        start: Long?,
        end: Long?,
    ) {
        // The early return needs both ends to match; two nulls count as equal, so an unchanged
        // empty range does not call `setSelection`.
        val sameStart = tracker.startMillis() == start
        if (sameStart && tracker.endMillis() == end) return
        @Suppress("SwallowedException")
        try {
            // An `IllegalArgumentException` from `setSelection` is dropped, so a rejected range
            // never reaches the caller.
            tracker.setSelection(start, end)
        } catch (exception: IllegalArgumentException) {}
    }

    /**
     * `ids.value` must be a `Set` of `BackStackEntry`. An entry has its transition marked complete
     * only when it is in neither the navigator's current back stack nor `retained`; entries found
     * in either one are left alone.
     */
    private fun removeStale(ids: ValueState, holder: DialogEntryNavigator, retained: PendingEntries) {
        @Suppress("UNCHECKED_CAST")
        for (id in ids.value as Set<BackStackEntry>) {
            if (!(holder.navigatorState().backStack.state.value as List<*>).contains(id) && !retained.contains(id)) {
                holder.navigatorState().markTransitionComplete(id)
            }
        }
    }

    /**
     * A non-failure holder is stored as is. A failure with an exception rethrows it and leaves
     * `holder` untouched; a failure without one cancels the channel first and then stores the
     * closed marker.
     */
    private fun storeResult(result: ChannelOutcome, holder: ObjectHolder, elapsed: ReceiveChannel<*>) {
        val pending = result.holder
        val isFailure = pending is ChannelFailure
        if (!isFailure) holder.value = pending
        if (isFailure) {
            val exception = ChannelOutcome.exceptionOrNull(pending)
            if (exception != null) throw exception
            elapsed.cancel(ChannelCancellation())
            holder.value = ChannelMarkers.closed
        }
    }

    /**
     * Error results log their code as a string and call `onError`. Both failure types log a null
     * code and call `onFailure`. Success hands the data, cast to `HelpCenterArticles`, to
     * `onComplete` without logging.
     */
    private fun handleArticles(result: HelpCenterResult, log: HelpCenterMetrics, callback: ArticleListCallback) {
        when (result) {
            is HelpCenterError -> {
                val errorCode = result.code
                log.trackDataFailure("help_center_data", "article_list", errorCode.toString(), false)
                callback.onError(errorCode)
            }
            is HelpCenterFailure, is HelpCenterOtherFailure -> {
                log.trackDataFailure("help_center_data", "article_list", null, false)
                callback.onFailure()
            }
            is HelpCenterSuccess -> {
                callback.onComplete(result.data as HelpCenterArticles)
            }
        }
    }

    /**
     * Same routing as `handleArticles`, with the "collection_list" label, and success passes the
     * data as a plain list.
     */
    private fun handleCollections(result: HelpCenterResult, log: HelpCenterMetrics, callback: CollectionListCallback) {
        when (result) {
            is HelpCenterError -> {
                val errorCode = result.code
                log.trackDataFailure("help_center_data", "collection_list", errorCode.toString(), false)
                callback.onError(errorCode)
            }
            is HelpCenterFailure, is HelpCenterOtherFailure -> {
                log.trackDataFailure("help_center_data", "collection_list", null, false)
                callback.onFailure()
            }
            is HelpCenterSuccess -> {
                callback.onComplete(result.data as List<*>)
            }
        }
    }

    /**
     * Same error and failure routing under "search_results". Success turns each `SearchHit` into a
     * `SearchResultItem` in the same order.
     */
    private fun handleSearch(result: HelpCenterResult, log: HelpCenterMetrics, callback: SearchResultsCallback) {
        when (result) {
            is HelpCenterError -> {
                val errorCode = result.code
                log.trackDataFailure("help_center_data", "search_results", errorCode.toString(), false)
                callback.onError(errorCode)
            }
            is HelpCenterFailure, is HelpCenterOtherFailure -> {
                log.trackDataFailure("help_center_data", "search_results", null, false)
                callback.onFailure()
            }
            is HelpCenterSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val raw = result.data as List<SearchHit>
                callback.onComplete(raw.map { hit ->
                    val article = hit.highlight
                    val highlightedTitle = article.title
                    val title = if (!highlightedTitle.isNullOrEmpty()) highlightedTitle else hit.title
                    val description = article.summary ?: ""
                    // Search results mark matches with <highlight> tags; strip them for display.
                    SearchResultItem(
                        hit.id,
                        title.replace("<highlight>", "").replace("</highlight>", ""),
                        hit.summary ?: "",
                        description.replace("<highlight>", "").replace("</highlight>", ""),
                    )
                })
            }
        }
    }

    /**
     * The drawable must be an `AnimatedImageDrawable`; any other type throws `ClassCastException`
     * before a callback is registered.
     */
    private fun registerCallbacks(drawable: Drawable, onAnimationStart: () -> Unit, onAnimationEnd: () -> Unit) {
        (drawable as AnimatedImageDrawable).registerAnimationCallback(
            AnimationCallbacks(onAnimationStart, onAnimationEnd),
        )
    }

    /**
     * Renders a square bitmap 48 dp wide, converted to pixels. The initial is the first character
     * after trimming spaces and control characters, uppercased in the default locale, so "  ana"
     * gives "A" and a blank name gives "". If `InitialsDrawable` throws, the error is logged and
     * the default avatar in the same color is drawn instead.
     */
    private fun buildInitialsAvatar(context: Context, displayName: String, parameters: AvatarStyle): Bitmap {
        val sizePx = Dimensions.dpToPx(48f, context)
        val initial = displayName.trim { it <= ' ' }.firstOrNull()?.toString() ?: ""
        val drawable: Drawable = try {
            InitialsDrawable(initial.uppercase(Locale.getDefault()), parameters.color)
        } catch (error: Exception) {
            IntercomClient.log.error(Messages.appendMessage(error, StringBuilder("Failed to generate initials avatar: ")))
            DefaultAvatarDrawable(context, parameters.color)
        }
        return DrawableBitmaps.toBitmap(drawable, sizePx, sizePx)
    }

    /**
     * A null `receivedAt` is passed to `set` unchanged.
     */
    private fun saveTimestamp(eventList: MutablePrefs, eventName: PrefKey<Long>, receivedAt: Long?) {
        eventList.set(eventName, receivedAt)
    }

    /**
     * Requests two `ForwardTask` jobs, indices 1 and 2, over the same flow and sink with
     * `CoroutineStart.UNDISPATCHED`. Only the second launch's return value is given back.
     */
    private fun launchUndispatched(scope: CoroutineScope, lifecycle: Flow<Any?>, listener: EventSink): Any? {
        CoroutineLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, ForwardTask(lifecycle, listener, null, 1), 1)
        return CoroutineLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, ForwardTask(lifecycle, listener, null, 2), 1)
    }

    private fun applyTitle(result: TextOutcome, holder: () -> Unit, onTitle: ValueState) {
        // Any other outcome leaves the state untouched and does not call `holder`. For "abc" the
        // range is `TextRanges.pack(3, 3)`.
        if (result is RecognizedText) {
            val text = result.text
            val length = text.length
            // Places the cursor at the end of the text.
            onTitle.value = TextFieldContent(text, TextRanges.pack(length, length), 4)
            // Runs only after the new field content is stored.
            holder()
        }
    }

    // Opens the PDF once to check that PdfRenderer accepts it, then returns a freshly opened descriptor.
    private fun openPdf(
        source: PdfFile,
        context: Context,
    ): Any {
        // Both are held outside the try so each failure path can close the descriptor and delete
        // the download.
        var tempFile: File? = null
        var fd: ParcelFileDescriptor? = null
        try {
            fd = when (source) {
                is NetworkFile -> {
                    val url = URL(source.url)
                    val host = url.host
                    // Only https URLs with a non-blank host are fetched. `require` throws
                    // `IllegalArgumentException`, which the outer catch turns into
                    // `PdfOpenFailed`.
                    require(url.protocol.equals("https", ignoreCase = true) && !host.isNullOrEmpty() && !host.isBlank()) {
                        "Refusing to fetch non-https NetworkFile (scheme=${url.protocol})"
                    }
                    // The download lives in the app cache directory. On success it goes to
                    // `PdfOpened` with the descriptor; every failure path deletes it.
                    val file = File.createTempFile("pdf_", ".pdf", context.cacheDir)
                    tempFile = file
                    val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                    connection.inputStream.use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output, 8192) }
                    }
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                }
                is LocalFile -> {
                    val localUri = source.uri
                    // Local sources must be content URIs. `openFileDescriptor` may return null,
                    // which the null check below handles.
                    require(UriChecks.isContentUri(localUri)) {
                        "Refusing to open non-content LocalFile (scheme=${localUri.scheme})"
                    }
                    context.contentResolver.openFileDescriptor(localUri, "r")
                }
            }
            if (fd != null) {
                try {
                    // Building a `PdfRenderer` is the format check. A `SecurityException` goes to
                    // the handler below; other exceptions reach the outer catch.
                    PdfRenderer(fd).close()
                    fd.close()
                    // The checked descriptor is closed, so a fresh one is opened from the same
                    // source. A network source reopens the downloaded temp file and is not fetched
                    // again.
                    val finalFd = when (source) {
                        is NetworkFile -> ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
                        is LocalFile -> context.contentResolver.openFileDescriptor(source.uri, "r")
                    }
                    if (finalFd != null) {
                        return PdfOpened(finalFd, tempFile)
                    }
                    // Reached when the content resolver returns null on reopen.
                    tempFile?.delete()
                    return PdfOpenFailed(IllegalStateException("Failed to reopen file descriptor"))
                } catch (e: SecurityException) {
                    fd.close()
                    tempFile?.delete()
                    return PdfAccessDenied.instance
                }
            }
            // Reached only when the first descriptor came back null.
            tempFile?.delete()
            return PdfOpenFailed(IllegalStateException("Failed to open file descriptor"))
        } catch (e: Exception) {
            fd?.close()
            tempFile?.delete()
            return PdfOpenFailed(e)
        }
    }

    private fun setBitmap(image: Bitmap?, loader: ImageLoader, imageView: ImageView) {
        // A null bitmap leaves the image view untouched and lets `ImageLoader.showFallback` handle
        // the loader.
        if (image != null) {
            imageView.setImageBitmap(image)
        } else {
            ImageLoader.showFallback(loader)
        }
    }

    private fun launchControllerJobs(
        coroutineScope: CoroutineScope,
        product: SessionController,
        callback: Flow<Any?>,
    ) {
        val result = product.state
        // One `BoundCallback` built from the state and the controller is shared by the second and
        // third jobs.
        val listener = BoundCallback(12, result, product)
        // All three jobs read the same `product.state` and callback flow and are each requested
        // with `CoroutineStart.UNDISPATCHED`.
        CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, StateSyncTask(result, callback, null, 0), 1)
        CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, ControllerTask(product, result, callback, listener, null, 13), 1)
        CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, StateWatchTask(result, callback, listener, null, 22), 1)
    }

    private fun launchPairJobs(
        coroutineScope: CoroutineScope,
        pair: SessionState,
        shouldRetry: Flow<Any?>,
    ): Any? {
        // The first two jobs take the state and flow in that order with indices 1 and 2. The third
        // takes them in reverse order, and only its launch result is returned.
        CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, StateSyncTask(pair, shouldRetry, null, 1), 1)
        CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, StateSyncTask(pair, shouldRetry, null, 2), 1)
        return CoroutineLauncher.launch(coroutineScope, null, CoroutineStart.UNDISPATCHED, StateSyncTask(shouldRetry, pair, null), 1)
    }

    private fun applySelection(value: String, start: ObservableState, end: ObservableState) {
        // The end state gets a map with both "start" and "end" at the text length, so "hello"
        // gives start 5 and end 5.
        start.value = value
        end.value = mapOf("start" to value.length, "end" to value.length)
    }

    // Applies the picked time only after the first run.
    private fun updateSent(sent: ObjectHolder, text: TimeFields, trimmed: TimeState) {
        // `sent` is a shared flag compared with `true`, so null or false skips the copy. The first
        // call only sets the flag, and each later call copies hour and minute from `trimmed` into
        // `text`.
        if (sent.value == true) {
            text.setHour(trimmed.hour())
            text.setMinute(trimmed.minute())
        }
        sent.value = true
    }
}
