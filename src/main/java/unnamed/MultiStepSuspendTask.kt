/*
 * Gathers unrelated suspend bodies into one callable class. The invoke override works as a flow
 * transform step, and it acts only when kind is 1. The other methods are called directly by name.
 * Most of them compute or wrap a value and emit it into the given FlowCollector, suspending until
 * the collector accepts it. Two of them work with the platform: one writes an image clip to the
 * clipboard, and the other waits on a file picker launcher callback and returns what it reports.
 */
package unnamed

import android.os.PersistableBundle
import android.util.Log
import expo.modules.clipboard.SetImageOptions
import expo.modules.filesystem.PickFileOptions
import expo.modules.kotlin.exception.CodedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspend bodies chosen by kind; as a flow transform step, kind 1 is collectFlow's (the others are called by name). */
class MultiStepSuspendTask(
    continuation: Continuation<Any?>?, val owner: Any?, val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * For any kind other than 1 the value is dropped and nothing is emitted; a null visitId also
     * emits nothing.
     */
    override suspend fun invoke(flow: FlowCollector<Any?>, value: Any?) {
        // Kind 1: each visit the conversations host starts hands on its id.
        if (kind == 1) (value as VisitState).visitId?.let { flow.emit(it) }
    }

    suspend fun applyEvent(
        fsm: FsmContext,
        task: FsmStateTask,
        state: State,
        event: Event,
    ) {
        // Wraps fsm and state in an FsmStateAction with code 2 and runs the task with it,
        // returning once the task's suspend invoke completes.
        task.invoke(FsmStateAction(2, fsm, state))
    }

    suspend fun searchAndEmit(
        flow: FlowCollector<Any?>,
        capture: CaptureInput,
        query: String,
    ) {
        // Pairs the search result with the query that produced it, so the collector can match
        // results to queries; the second search argument is "search_browse" only when browseMode
        // is set.
        flow.emit(
            Pair(
                capture.searchSource.search(
                    query,
                    if (capture.browseMode) "search_browse" else null,
                ),
                query,
            ),
        )
    }

    suspend fun emitSourcePayload(
        flow: FlowCollector<Any?>,
        source: PayloadSource,
        sink: PayloadSink,
    ) {
        flow.emit(SourcePayload(sink, source))
    }

    suspend fun saveImageToClipboard(module: ClipCtx, args: Array<Any?>): Unit {
        // Arguments are positional (index 0 image data, index 1 options); a bad cast happens
        // before the try, so it is never wrapped as SaveImageException.
        val imageData = args[0] as String
        val setImageOptions = args[1] as SetImageOptions
        try {
            val clipData = createImageClipData(
                module.getReactApplicationContext(), imageData, module.cacheDirectory.value,
            )
            // Only sensitive clips get an extras bundle on their description, and it is set before
            // the clip reaches the clipboard.
            if (setImageOptions.isSensitive) {
                // Flag the clip description as sensitive
                val clipDescription =
                    clipData.description
                val persistableBundle = PersistableBundle()
                persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true)
                clipDescription.setExtras(persistableBundle)
            }
            module.getClipboardManager().setPrimaryClip(clipData)
        } catch (th: Throwable) {
            th.printStackTrace()
            // Coded exceptions are rethrown unchanged so their code survives; any other failure is
            // wrapped with a fixed message and kept as the cause.
            if (th is CodedException) {
                throw th
            }
            throw SaveImageException("Failed to save image into clipboard", th)
        }
    }

    suspend fun pickFiles(picker: FilePickerFacade, args: Array<Any?>): Any? {
        // Null options are allowed: the request then has no initial URI, an empty MIME list and
        // single-file mode.
        val options = args[0] as PickFileOptions?
        val launcher = picker.filePickerLauncher
        val request = PickRequest(
            options?.initialUri,
            options?.mimeTypes ?: emptyList(),
            options?.multipleFiles ?: false,
            PickKind.FILE
        )
        // Suspends until the launcher hands back the picker result
        val file = suspendCancellableCoroutine<PickResult> { continuation ->
            launcher.launch(request) { result -> continuation.resume(result) }
        }
        // In single-file mode single() throws unless exactly one file came back; a cancelled pick
        // throws instead of returning null.
        return when (file) {
            is PickSuccess -> if (options?.multipleFiles == true) file.files else file.files.single()
            is PickCancelled -> {
                throw PickException()
            }
        }
    }

    suspend fun emitInvoked1(
        flow: FlowCollector<Any?>,
        arg: Any?,
        fn: suspend (Any?) -> Any?,
    ) {
        // fn runs before emission, so an exception from fn emits nothing.
        flow.emit(fn(arg))
    }

    /**
     * An args array shorter than three throws before fn is called.
     */
    suspend fun emitInvoked3(
        flow: FlowCollector<Any?>,
        args: Array<Any?>,
        fn: suspend (Any?, Any?, Any?) -> Any?,
    ) {
        flow.emit(fn(args[0], args[1], args[2]))
    }

    suspend fun emitInvoked5(
        flow: FlowCollector<Any?>,
        args: Array<Any?>,
        fn: suspend (Any?, Any?, Any?, Any?, Any?) -> Any?,
    ) {
        flow.emit(fn(args[0], args[1], args[2], args[3], args[4]))
    }

    suspend fun emitInvoked2(
        flow: FlowCollector<Any?>,
        args: Array<Any?>,
        fn: suspend (Any?, Any?) -> Any?,
    ) {
        flow.emit(fn(args[0], args[1]))
    }

    suspend fun emitStatusPayload(
        flow: FlowCollector<Any?>,
        provider: SubscriptionProvider,
        source: SubscriptionSource,
    ) {
        flow.emit(
            PayloadSource(
                StreamStage(source.session.updates, StageOperator(2, null, 6), 3),
                ProviderBinding(provider, provider.delegate),
                SessionCallback(source.session, 29),
                PayloadMode.STANDARD,
            )
        )
    }

    suspend fun emitFallback(
        flow: FlowCollector<Any?>,
        ex: Throwable,
        provider: SessionFallbackProvider,
    ) {
        // On datastore failure a fresh session is generated and logged with the error message,
        // then emitted as a state with no other fields set.
        val session = provider.sessionGeneratorProvider.invoke(null)
        val state = SessionState(session, null, null)
        Log.d(
            "FirebaseSessions",
            "Init session datastore failed with exception message: ${ex.message}. Emit fallback session ${session.sessionId}"
        )
        flow.emit(state)
    }
}
