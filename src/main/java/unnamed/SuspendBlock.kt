/*
 * Holds seven suspending bodies in one coroutine class, and kind picks which body runs. Each body
 * is a state machine. Before a call that may suspend, it sets label and stores the locals it needs
 * later in the untyped fields owner, images, view and signal. When invokeSuspend is called again
 * with the resumed value, it reads them back from those fields. create copies the captured fields
 * into a fresh instance, and invoke runs that instance's first step, so each run starts at label 0
 * on its own object. What each field holds differs by kind, so the casts in a branch only hold for
 * instances built by the matching constructor or by create.
 */
package unnamed

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import expo.modules.camera.ExpoCameraView
import expo.modules.camera.PictureOptions
import expo.modules.camera.records.CameraType
import expo.modules.kotlin.Promise
import finance.clapp.app.R
import io.intercom.android.sdk.models.Upload.Builder
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Several suspending block bodies that share one class: [kind] selects the body
 * and [label] the point at which it resumes.
 */
class SuspendBlock private constructor(
    @JvmField val kind: Int,
    @JvmField val source: Any?,
    @JvmField val sink: Any?,
    @JvmField var owner: Any?,
    @JvmField var images: Any?,
    @JvmField var view: Any?,
    @JvmField var signal: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. 0 means not started. Each body sets it to 1 or 2 just
     * before a call that may suspend, so the next invokeSuspend jumps to the matching restore
     * branch. Any other value reaches the illegalState call.
     */
    @JvmField
    var label = 0

    /**
     * Kind 1 layout: source, sink and signal hold the three states, owner the ConversationScreenModel, images the
     * context and view the target.
     */
    constructor(
        owner: ConversationScreenModel,
        context: Context,
        target: SnackbarHostState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        continuation: Continuation<Any?>?,
    ) : this(1, firstState, secondState, owner, context, target, thirdState, continuation)

    /**
     * Kind 6 layout: source holds the mutex and sink the block. create later puts the invoke
     * receiver into signal, and the body reads it as the scope. owner, images and view stay null
     * until the body saves resume state in them.
     */
    constructor(mutex: MutationMutex, block: Function1<*, *>, continuation: Continuation<Any?>?) :
        this(6, mutex, block, null, null, null, null, continuation) {
        val priority = MutationPriority.Default
    }

    /**
     * Kind 4 layout: source holds the listener, sink the file, owner the camera view, images the
     * picture bytes, view the promise and signal the options. The body reads all of them before
     * its only suspension.
     */
    constructor(
        cameraView: ExpoCameraView,
        data: ByteArray,
        resolver: Promise,
        options: PictureOptions,
        listener: TakenPictureListener,
        file: File,
        continuation: Continuation<Any?>?,
    ) : this(4, listener, file, cameraView, data, resolver, options, continuation)

    /**
     * Layout used by kinds 0 and 7: first and second go to view and signal, third and fourth to
     * source and sink, and owner and images start null.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, continuation: Continuation<Any?>?, kind: Int) :
        this(kind, third, fourth, null, null, first, second, continuation)

    /**
     * Layout used by kinds 2, 3 and 5: the two values go to source and sink, and every resume
     * field starts null.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<Any?>?, kind: Int) :
        this(kind, first, second, null, null, null, null, continuation)

    /**
     * suspendValue is Unit on the first step, as invoke passes it, and otherwise the result of the
     * call that suspended. Each body passes it through throwOnFailure before using it, so a failed
     * result is thrown from the restore branch.
     */
    override fun invokeSuspend(suspendValue: Any?): Any? {
        when (kind) {
            // Launches a job for every element received from the channel, preferring one that is already waiting.
            0 -> {
                // In kind 0, view holds the channel, signal the target, and source and sink the
                // two states; images gets the scope from create.
                val channel = view as ElementChannel
                val suspended = COROUTINE_SUSPENDED
                val state = label
                var iterator: ElementChannelIterator
                val scope: CoroutineScope
                var hasNext: Any?
                if (state != 0) {
                    if (state != 1) {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1: the iterator and scope come back from owner and images, and
                    // suspendValue is the answer of the a call that suspended. That answer is used
                    // as the loop's Boolean.
                    iterator = owner as ElementChannelIterator
                    scope = images as CoroutineScope
                    CoroutineUtils.throwOnFailure(suspendValue)
                    hasNext = suspendValue
                } else {
                    CoroutineUtils.throwOnFailure(suspendValue)
                    scope = images as CoroutineScope
                    // The iterator and scope are saved in owner and images, and label is set to 1,
                    // before a(this) is called. If that call suspends, the resumed step finds them
                    // in those fields.
                    val channelIterator = channel.iterator()
                    images = scope
                    owner = channelIterator
                    label = 1
                    val bufferedIterator = channelIterator as BufferedElementIterator
                    hasNext = bufferedIterator.a(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                    iterator = bufferedIterator
                }
                // Each round works like this: a false answer ends the body with Unit. Otherwise an
                // element is chosen and handed to a launch, then a(this) is asked again. A
                // suspended answer breaks out and returns COROUTINE_SUSPENDED with label still 1.
                while (true) {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    val current = iterator as BufferedElementIterator
                    val received = current.c()
                    val latest = ChannelResults.b(channel.j())
                    // A value from channel.j() wins over the one just received; the received one
                    // is used only when ChannelResults.b gives null.
                    val element = latest ?: received
                    // Each element goes to CoroutineLauncher.launch in the saved scope as a
                    // ChannelElementBlock of kind 1, together with the target and both states.
                    CoroutineLauncher.launch(scope, null, null, ChannelElementBlock(element, signal as ChannelElementTarget, source as SettableValueState, sink as SettableValueState, null, 1), 3)
                    // The scope and iterator are stored again each round, because a suspension
                    // inside a(this) resumes through the label-1 branch, which reads them back.
                    images = scope
                    owner = current
                    label = 1
                    hasNext = current.a(this)
                    if (hasNext === suspended) {
                        break
                    }
                    iterator = current
                }
                return suspended
            }
            // Collects the owner's flow with a collector bound to the context and the three states; never completes normally.
            1 -> {
                val state = label
                if (state != 0) {
                    // Label 1 means the collect call came back. resumeError turns suspendValue
                    // into a thrown error, so this body never returns normally after collecting.
                    if (state == 1) {
                        throw CoroutineUtils.resumeError(suspendValue)
                    }
                    CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                } else {
                    CoroutineUtils.throwOnFailure(suspendValue)
                    // The collector is given the context, the snackbar host and the three states.
                    // collect runs with this as continuation after label is set to 1.
                    val flowHolder = (owner as ConversationScreenModel).F0
                    val collector = ConversationEffectCollector(images as Context, view as SnackbarHostState, source as MutableState<*>, sink as MutableState<*>, signal as MutableState<*>, 0)
                    label = 1
                    flowHolder.a.collect(collector, this)
                }
                // collect's return value is not checked here: the first step always reports
                // suspension and waits to be resumed.
                return COROUTINE_SUSPENDED
            }
            // Loads and uploads each pending attachment in turn, rejecting files over the size limit.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                // These locals are filled either from the fields on resume or from source and sink
                // on the first step. The labeled run lets the label-1 path jump straight to the
                // size check below.
                lateinit var host: TransferViewModel
                lateinit var attachment: TransferItem
                var loaded: Any? = null
                lateinit var pending: Iterator<*>
                run resume@{
                    if (state != 0) {
                        if (state == 1) {
                            // Label 1: AttachmentFiles.b has answered. The item, iterator and host
                            // come back from view, images and owner, and suspendValue is the
                            // loaded file.
                            attachment = view as TransferItem
                            pending = images as Iterator<*>
                            host = owner as TransferViewModel
                            CoroutineUtils.throwOnFailure(suspendValue)
                            loaded = suspendValue
                            return@resume
                        }
                        if (state != 2) {
                            CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 2: the upload has answered. signal still holds the loaded file
                        // that was saved just before uploading.
                        val uploaded = signal as CachedAttachmentFile
                        val uploading = view as TransferItem
                        pending = images as Iterator<*>
                        host = owner as TransferViewModel
                        CoroutineUtils.throwOnFailure(suspendValue)
                        val response = suspendValue as ApiResult
                        // ClientErrorResult, NetworkErrorResult and ServerErrorResult all count as a failed upload; SuccessResult carries the upload
                        // id. Any other type is an unhandled branch.
                        if (response !is ClientErrorResult && response !is NetworkErrorResult && response !is ServerErrorResult) {
                            if (response !is SuccessResult) {
                                CoroutineUtils.noBranch()
                                return null
                            }
                            // The success body is an Intercom Upload builder. The built upload's
                            // id becomes the item's Uploaded status.
                            val uploadId = (response.body as Builder).build().id
                            uploading.statusState.value = UploadStatus.Uploaded(uploadId)
                        } else {
                            val messages = listOf(TemplateStringResource(R.string.intercom_upload_failed))
                            uploading.statusState.value = UploadFailedStatus(UploadSendError(messages, 0))
                        }
                        // Both outcomes refresh the host and call AttachmentFiles.a on the file's uri, so this
                        // happens once per uploaded file.
                        host.refreshStatus()
                        AttachmentFiles.a(uploaded.uri)
                    } else {
                        CoroutineUtils.throwOnFailure(suspendValue)
                        // First step: source is the list of items and sink the host view model,
                        // and the items are handled in list order.
                        val attachments = source as ArrayList<*>
                        host = sink as TransferViewModel
                        pending = attachments.iterator()
                    }
                    // All three entry paths meet here. An exhausted iterator ends the body with
                    // Unit, so an empty list returns at once without loading anything.
                    if (!pending.hasNext()) {
                        return Unit
                    }
                    attachment = pending.next() as TransferItem
                    val attachmentFile = attachment.uri
                    val context = host.context
                    // The host, iterator and item are saved, and signal is cleared, with label 1
                    // before loading. A suspended load then resumes into the label-1 branch.
                    owner = host
                    images = pending
                    view = attachment
                    signal = null
                    label = 1
                    loaded = AttachmentFiles.b(attachmentFile, context, -1, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // The loop handles one loaded file per round while the load and upload calls
                // answer at once. Any suspension leaves it, and the resumed call reenters through
                // the branches above.
                while (true) {
                    val file = loaded as CachedAttachmentFile
                    val config = host.config
                    // Only files strictly larger than the limit are refused; one of exactly the
                    // limit is uploaded. A refused file is never sent; its copy is deleted and the
                    // loop goes on to the next attachment.
                    if (file.size > config.attachmentSettings.maxUploadSizeBytes()) {
                        // The limit text is passed as the "limit" argument of the second message,
                        // after the generic upload-failed message.
                        val limit = listOf("limit" to config.attachmentSettings.maxUploadSizeText())
                        val messages = listOf(
                            *arrayOf(
                                TemplateStringResource(R.string.intercom_upload_failed),
                                TemplateStringResource(R.string.intercom_upload_max_files_size, limit),
                            )
                        )
                        attachment.statusState.value = UploadFailedStatus(FileTooLargeError(messages, 0))
                        AttachmentFiles.a(file.uri)
                    } else {
                        // Before uploading, the host, iterator, item and file are saved, and label
                        // becomes 2, so a suspended upload resumes into the label-2 branch.
                        val uploads = host.uploader
                        owner = host
                        images = pending
                        view = attachment
                        // The loaded file is saved in signal so the state-2 branch can call AttachmentFiles.a
                        // on its uri after the upload resumes.
                        signal = file
                        label = 2
                        val result = uploads.upload(file, this)
                        if (result === suspended) {
                            return suspended
                        }
                        // When upload answers at once, the same result handling as the label-2
                        // branch runs inline here.
                        val response = result as ApiResult
                        if (response !is ClientErrorResult && response !is NetworkErrorResult && response !is ServerErrorResult) {
                            if (response !is SuccessResult) {
                                // A result that is none of the four handled types breaks the loop
                                // and reaches the noBranch call below.
                                break
                            }
                            val uploadId = (response.body as Builder).build().id
                            attachment.statusState.value = UploadStatus.Uploaded(uploadId)
                        } else {
                            val messages = listOf(TemplateStringResource(R.string.intercom_upload_failed))
                            attachment.statusState.value = UploadFailedStatus(UploadSendError(messages, 0))
                        }
                        // Like the label-2 branch, each handled result calls refreshStatus on the
                        // host and then AttachmentFiles.a on the file's uri before the next item
                        // is taken.
                        host.refreshStatus()
                        AttachmentFiles.a(file.uri)
                    }
                    // After each file, the next item is loaded the same way as on the first step.
                    // The fields are saved with label 1, and a suspended load returns.
                    if (!pending.hasNext()) {
                        return Unit
                    }
                    attachment = pending.next() as TransferItem
                    val attachmentFile = attachment.uri
                    val context = host.context
                    owner = host
                    images = pending
                    view = attachment
                    signal = null
                    label = 1
                    loaded = AttachmentFiles.b(attachmentFile, context, -1, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Reached only from the break above.
                CoroutineUtils.noBranch()
                return null
            }
            // Passes the value through every step whose check accepts it, recording each applied step.
            3 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                lateinit var applied: MutableList<Any?>
                lateinit var steps: Iterator<*>
                var current: Any? = null
                lateinit var step: CheckedTransformStep
                var accepted: Any? = null
                run resume@{
                    if (state != 0) {
                        // Label 1: step.c has answered. The current value, step, iterator and
                        // applied list come back from images, view, owner and signal.
                        if (state == 1) {
                            current = images
                            step = view as CheckedTransformStep
                            steps = owner as Iterator<*>
                            applied = signal as MutableList<Any?>
                            CoroutineUtils.throwOnFailure(suspendValue)
                            accepted = suspendValue
                            return@resume
                        }
                        if (state != 2) {
                            CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 2: step.b has answered, and its result becomes the new current
                        // value. The step itself is not needed again.
                        steps = owner as Iterator<*>
                        applied = signal as MutableList<Any?>
                        CoroutineUtils.throwOnFailure(suspendValue)
                        current = suspendValue
                    } else {
                        // First step: signal holds the starting value set by create, source the
                        // steps, and sink the list that records applied steps.
                        CoroutineUtils.throwOnFailure(suspendValue)
                        current = signal
                        val all = source as List<*>
                        applied = sink as ArrayList<Any?>
                        steps = all.iterator()
                    }
                    // With no steps left, the current value is the result, so an empty step list
                    // returns the starting value unchanged.
                    if (!steps.hasNext()) {
                        return current
                    }
                    // The current value, step, iterator and list are saved with label 1 before c
                    // is asked, so a suspended check resumes into the label-1 branch.
                    step = steps.next() as CheckedTransformStep
                    signal = applied
                    owner = steps
                    view = step
                    images = current
                    label = 1
                    accepted = step.c(current, this)
                    if (accepted === suspended) {
                        return suspended
                    }
                }
                // An accepted step records an AppliedStepBlock and replaces current with step.b's
                // result. A rejected step leaves current as it was. Example: steps A (accepts) and
                // B (rejects) turn a value v into A's result, and the list gets one
                // AppliedStepBlock.
                do {
                    if (accepted as Boolean) {
                        // The record is added before b runs, so a step whose b suspends or throws
                        // is already in the list.
                        applied.add(AppliedStepBlock(step, null, 2))
                        signal = applied
                        owner = steps
                        // view and images are cleared because the label-2 branch reads only owner
                        // and signal.
                        view = null
                        images = null
                        label = 2
                        current = step.b(current, this)
                        if (current === suspended) {
                            break
                        }
                    }
                    if (!steps.hasNext()) {
                        return current
                    }
                    step = steps.next() as CheckedTransformStep
                    signal = applied
                    owner = steps
                    view = step
                    images = current
                    label = 1
                    accepted = step.c(current, this)
                } while (accepted !== suspended)
                // Both exits end here with COROUTINE_SUSPENDED: the break when b suspended, and
                // the loop condition when c suspended.
                current = suspended
                return current
            }
            // Saves the captured picture on a background dispatcher, mirroring it for the front camera when asked.
            4 -> {
                // In kind 4, owner holds the camera view, and the other fields hold the bytes,
                // promise, options, listener and file set by the constructor.
                val cameraView = owner as ExpoCameraView
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Label 1: the background work has finished. Only a failure in suspendValue
                    // changes the outcome; otherwise the body returns Unit.
                    CoroutineUtils.throwOnFailure(suspendValue)
                } else {
                    CoroutineUtils.throwOnFailure(suspendValue)
                    // shouldCorrectIt is true only when mirror is set and the lens is FRONT. A
                    // back lens with mirror on passes false into the save task.
                    val shouldCorrectIt =
                        cameraView.mirror && cameraView.lensFacing == CameraType.FRONT

                    val byteArray = images as ByteArray
                    val resolver = view as Promise
                    val options = signal as PictureOptions
                    val listener = source as TakenPictureListener
                    val file = sink as File
                    val callback = TakenPictureCallback(15, options, cameraView)
                    val task = TakenPictureSaveTask(byteArray, resolver, options, shouldCorrectIt, listener, file, callback)

                    // label is set before the switch, so a suspended runIn resumes into the
                    // label-1 branch.
                    label = 1
                    val dispatcher = Dispatchers.IO
                    // The work runs in ContextSwitch.runIn on the IO dispatcher, and this body waits for it before
                    // completing.
                    val outcome = ContextSwitch.runIn(dispatcher, TaskRunBlock(task, null, 18), this)
                    // Any outcome other than COROUTINE_SUSPENDED falls through to return Unit.
                    if ((if (outcome !== suspended) Unit else outcome) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Loads the article list for the query and publishes the resulting screen state.
            5 -> {
                // In kind 5, sink holds the query and source the screen object. state is the flow
                // each outcome is published to with p, and errorState is the default error
                // content.
                val query = sink as String
                val screen = source as sk5
                val errorState = screen.n0
                var state = screen.f0
                val entryPoint = screen.Y
                val tracker = screen.X
                val suspended = COROUTINE_SUSPENDED
                val step = label
                lateinit var page: ArticleListPage
                lateinit var rows: ArrayList<Any?>
                run build@{
                    lateinit var items: ArrayList<Any?>
                    var extra: Any? = null
                    run resume@{
                        var response: Any? = null
                        if (step != 0) {
                            if (step != 1) {
                                // Label 2: screen.h has answered. The items, state flow, rows and
                                // page come back from signal, view, images and owner, and
                                // suspendValue is the extra value.
                                if (step == 2) {
                                    items = signal as ArrayList<Any?>
                                    state = view as AtomicStateFlow
                                    rows = images as ArrayList<Any?>
                                    page = owner as ArticleListPage
                                    CoroutineUtils.throwOnFailure(suspendValue)
                                    extra = suspendValue
                                    return@resume
                                }
                                CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // Label 1: the search has answered, and suspendValue is its ApiResult,
                            // handled below exactly like an immediate answer.
                            CoroutineUtils.throwOnFailure(suspendValue)
                            response = suspendValue
                        } else {
                            CoroutineUtils.throwOnFailure(suspendValue)
                            // If the current state is ArticleListLoaded for this same query, the
                            // body returns at once without loading or publishing. Any other state,
                            // or a different query, goes on.
                            val current = screen.g0.a.value as ArticleListState
                            if (current is ArticleListLoaded && current.a == query) {
                                return Unit
                            }
                            // ArticleListLoading.a is published before the request, so the screen changes before
                            // any answer arrives.
                            state.p(null, ArticleListLoading.a)
                            val articles = screen.V
                            label = 1
                            // label 1 is set before the search, so a suspended search resumes into
                            // the label-1 branch with its result.
                            response = ArticleSearcher.a(articles, query, this)
                            if (response === suspended) {
                                return suspended
                            }
                        }
                        val result = response as ApiResult
                        if (result is ServerErrorResult) {
                            // For a ServerErrorResult, the status is tracked as text. 404
                            // publishes the o0 error content, and any other status publishes
                            // errorState. Example: status 500 gives ArticleListError(errorState).
                            val code = result.status
                            // The last tracking argument is true only when the entry point equals
                            // "search_browse", and the same test is used for every tracking call
                            // here.
                            tracker.d("help_center", "article_list", code.toString(), entryPoint == "search_browse")
                            if (code == 404) {
                                state.p(null, ArticleListError(screen.o0))
                                return Unit
                            }
                            state.p(null, ArticleListError(errorState))
                            return Unit
                        }
                        if (result is ClientErrorResult) {
                            // A ClientErrorResult is tracked without a status and shows
                            // errorState, so it looks the same as a non-404 server error.
                            tracker.d("help_center", "article_list", null, entryPoint == "search_browse")
                            state.p(null, ArticleListError(errorState))
                            return Unit
                        }
                        if (result is NetworkErrorResult) {
                            tracker.d("help_center", "article_list", null, entryPoint == "search_browse")
                            val retry = ArticleSearchRetry(25, screen, query)
                            // Only the NetworkErrorResult outcome gets a retry action, bound to this screen and
                            // query.
                            state.p(null, ArticleListError(RetryErrorContent(0, null, retry, 15)))
                            return Unit
                        }
                        if (result !is SuccessResult) {
                            CoroutineUtils.noBranch()
                            return null
                        }
                        // The success body is read as a page: its d list becomes collection rows
                        // and its f list becomes section rows.
                        page = result.body as ArticleListPage
                        val combined = ArrayList<Any?>()
                        val collections = page.d as Iterable<ArticleListCollection>
                        val collectionRows = ArrayList<Any?>(CollectionUtils.sizeOrDefault(collections, 10))
                        for (collection in collections) {
                            collectionRows.add(CollectionRow(collection.a, collection.b))
                        }
                        combined.addAll(collectionRows)
                        val sections = page.f as Iterable<ArticleListSection>
                        val sectionRows = ArrayList<Any?>(CollectionUtils.sizeOrDefault(sections, 10))
                        for (section in sections) {
                            // 8 when the section has no first text, 0 otherwise
                            val visibility = if (section.a.length == 0) 8 else 0
                            sectionRows.add(SectionRow(SectionRowData(visibility, section.d, section.e, section.b, section.c, section.a)))
                        }
                        combined.addAll(sectionRows)
                        // Order: collections first, then sections, then the optional ArticleListTrailingRow.a row
                        // when l0 is set.
                        items = ArrayList<Any?>(combined)
                        if (screen.l0) {
                            items.add(ArticleListTrailingRow.a)
                        }
                        tracker.m("article_list", screen.l0, entryPoint == "search_browse")
                        // When screen.l() is false, the rows are final as built. Otherwise
                        // screen.h is awaited and its value appended as an ArticleListExtraRow.
                        if (!screen.l()) {
                            rows = items
                            return@build
                        }
                        // images and signal both receive the same items list, so on resume rows
                        // and items are one list again.
                        owner = page
                        images = items
                        view = state
                        signal = items
                        label = 2
                        extra = screen.h(this)
                        if (extra === suspended) {
                            return suspended
                        }
                        rows = items
                    }
                    // Reached after h answered, either at once or on resume with label 2. Because
                    // rows and items are the same list, the extra row ends up in rows, after any
                    // trailing row.
                    items.add(ArticleListExtraRow(extra as ArticleListExtra))
                }
                // The loaded state carries the page's a, b, c, g and h values together with the
                // built rows.
                state.p(null, ArticleListLoaded(page.a, page.b, page.c, page.g, page.h, rows))
                return Unit
            }
            // Runs the block while holding the mutex, interrupting the mutation it replaces.
            6 -> {
                var mutex = source as MutationMutex
                val suspended = COROUTINE_SUSPENDED
                val state = label
                lateinit var lock: MutationLock
                lateinit var mutator: RunningMutation
                var result: Any? = null
                run finish@{
                    lateinit var failure: Throwable
                    run fail@{
                        lateinit var block: Function1<Any?, Any?>
                        if (state == 0) {
                            CoroutineUtils.throwOnFailure(suspendValue)
                            val scope = signal as CoroutineScope
                            val priority = MutationPriority.Default
                            // The scope's context must hold a Job; without it this
                            // throws before anything is locked.
                            val element = scope.coroutineContext.get(Job)!!
                            val job = element as Job
                            mutator = RunningMutation(job)
                            // mutex.a is used as an atomic slot for the running mutation, read
                            // with get and swapped with compareAndSet.
                            val current = mutex.a
                            acquire@ while (true) {
                                val previous = current.get() as RunningMutation?
                                if (previous != null) {
                                    val defaultPriority = MutationPriority.Default
                                    if (defaultPriority.compareTo(defaultPriority) < 0) {
                                        throw CancellationException("Current mutation had a higher priority")
                                    }
                                }
                                // compareAndSet installs this mutation in place of the one read.
                                // If another thread changed the slot meanwhile, the inner loop
                                // stops and the outer loop reads the slot again.
                                do {
                                    if (current.compareAndSet(previous, mutator)) {
                                        if (previous != null) {
                                            // The replaced mutation's job is cancelled with
                                            // MutationInterruptedException, so the newer call
                                            // takes over from the older one.
                                            previous.a.cancel(MutationInterruptedException("Mutation interrupted"))
                                        }
                                        val mutexLock = mutex.b
                                        // The block, mutation, lock and mutex are saved with label
                                        // 1 before d is called, so a suspended d resumes into the
                                        // label-1 branch with them restored.
                                        block = sink as Function1<Any?, Any?>
                                        signal = mutator
                                        owner = mutexLock
                                        images = block
                                        view = mutex
                                        label = 1
                                        if (mutexLock.d(this) === suspended) {
                                            return suspended
                                        }
                                        lock = mutexLock
                                        break@acquire
                                    }
                                } while (current.get() === previous)
                            }
                        } else {
                            if (state != 1) {
                                if (state == 2) {
                                    // Label 2: the block has answered. A failure in suspendValue
                                    // is caught and sent to the failure path, so the slot and lock
                                    // are still released.
                                    mutex = images as MutationMutex
                                    lock = owner as MutationLock
                                    mutator = signal as RunningMutation
                                    try {
                                        CoroutineUtils.throwOnFailure(suspendValue)
                                        result = suspendValue
                                        return@finish
                                    } catch (e: Throwable) {
                                        failure = e
                                        return@fail
                                    }
                                }
                                CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                                return null
                            }
                            // Label 1: d has answered, and the block is run next with the restored
                            // fields.
                            mutex = view as MutationMutex
                            block = images as Function1<Any?, Any?>
                            lock = owner as MutationLock
                            mutator = signal as RunningMutation
                            CoroutineUtils.throwOnFailure(suspendValue)
                        }
                        // The block runs with label 2 after its fields are saved. A throw goes to
                        // the failure path, and a suspension returns until the label-2 branch
                        // resumes.
                        try {
                            signal = mutator
                            owner = lock
                            images = mutex
                            view = null
                            label = 2
                            result = block.invoke(this)
                        } catch (e: Throwable) {
                            failure = e
                            return@fail
                        }
                        if (result === suspended) {
                            return suspended
                        }
                        return@finish
                    }
                    // Failure path: the slot is reset to null only while it still holds this
                    // mutation, so a newer mutation that replaced it stays installed. The rethrown
                    // failure is caught right below, which calls lock.g(null) and throws it again.
                    try {
                        val current = mutex.a
                        // The loop retries compareAndSet while the slot still holds this mutation,
                        // and stops once the swap succeeds or the slot holds something else.
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                        throw failure
                    } catch (e: Throwable) {
                        lock.g(null)
                        throw e
                    }
                }
                // Success path: the slot is cleared the same way, then lock.g(null) runs and the
                // block's result is returned. If clearing throws, g is called in the catch
                // instead.
                try {
                    val current = mutex.a
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                    }
                } catch (e: Throwable) {
                    lock.g(null)
                    throw e
                }
                lock.g(null)
                return result
            }
            // Runs the block each time the lifecycle reaches the target state until the lifecycle is destroyed.
            else -> {
                // In the last kind, view holds the lifecycle, signal the target state, source the
                // scope and sink the block.
                val lifecycle = view as Lifecycle
                val suspended = COROUTINE_SUSPENDED
                val state = label
                lateinit var observerRef: ObjectRef
                lateinit var jobRef: ObjectRef
                run finish@{
                    lateinit var failure: Throwable
                    run fail@{
                        if (state == 0) {
                            CoroutineUtils.throwOnFailure(suspendValue)
                            // A lifecycle that is already DESTROYED returns Unit at once, without
                            // adding an observer.
                            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                                return Unit
                            }
                            // jobRef and observerRef are shared holders. jobRef goes to the
                            // observer, and both are read back during cleanup on either exit path.
                            jobRef = ObjectRef(0)
                            observerRef = ObjectRef(0)
                            var outcome: Any? = null
                            try {
                                val targetState = signal as Lifecycle.State
                                val scope = source as CoroutineScope
                                val block = sink as Function2<*, *, *>
                                // The holders are saved in owner and images with label 1, so the
                                // label-1 branch can restore them for cleanup.
                                owner = jobRef
                                images = observerRef
                                label = 1
                                // The body waits on this cancellable continuation. The value from
                                // its s call decides whether the body returns COROUTINE_SUSPENDED.
                                val continuation = CancellableContinuationCompat(1, this.intercepted())
                                continuation.u()
                                // Lifecycle.State ordinals 2, 3 and 4 are CREATED, STARTED and
                                // RESUMED. So CREATED pairs ON_CREATE with ON_DESTROY, STARTED
                                // pairs ON_START with ON_STOP, and RESUMED pairs ON_RESUME with
                                // ON_PAUSE. Any other target state gives null for both events.
                                val ordinal = targetState.ordinal
                                val upEvent = when (ordinal) {
                                    2 -> Lifecycle.Event.ON_CREATE
                                    3 -> Lifecycle.Event.ON_START
                                    4 -> Lifecycle.Event.ON_RESUME
                                    else -> null
                                }
                                val downEvent = when (ordinal) {
                                    2 -> Lifecycle.Event.ON_DESTROY
                                    3 -> Lifecycle.Event.ON_STOP
                                    4 -> Lifecycle.Event.ON_PAUSE
                                    else -> null
                                }
                                // The observer gets both events, jobRef, the scope, the
                                // continuation, a new Mutex and the block.
                                val observer = RepeatOnLifecycleObserver(upEvent, jobRef, scope, downEvent, continuation, Mutex(), block)
                                // The observer is put in observerRef before addObserver, so
                                // cleanup can remove it even if adding or waiting throws.
                                observerRef.a = observer
                                lifecycle.addObserver(observer)
                                outcome = continuation.s()
                            } catch (e: Throwable) {
                                failure = e
                                return@fail
                            }
                            if (outcome === suspended) {
                                return suspended
                            }
                            return@finish
                        }
                        if (state != 1) {
                            CoroutineUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 1: the wait has ended. A failure goes to the failure path, and a
                        // normal result goes to the normal cleanup.
                        observerRef = images as ObjectRef
                        jobRef = owner as ObjectRef
                        try {
                            CoroutineUtils.throwOnFailure(suspendValue)
                            return@finish
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Failure cleanup: the job held in jobRef, if any, is cancelled and the
                    // observer removed, then the failure is rethrown.
                    val job = jobRef.a as Job?
                    if (job != null) {
                        job.cancel(null)
                    }
                    val observer = observerRef.a as LifecycleObserver?
                    if (observer != null) {
                        lifecycle.removeObserver(observer)
                    }
                    throw failure
                }
                // Normal cleanup does the same before returning Unit, so no observer stays on the
                // lifecycle after this body ends.
                val job = jobRef.a as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val observer = observerRef.a as LifecycleObserver?
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
                return Unit
            }
        }
    }

    /**
     * Builds a fresh instance for one run by copying this one's captured fields. Kinds 0, 3 and 6
     * also store value in images or signal, where their first step reads it as the scope or the
     * starting value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val created: SuspendBlock = when (kind) {
            0 -> {
                // The generic layout puts each argument back into the same field it came from, so
                // view, signal, source and sink keep their positions.
                val block = SuspendBlock(view, signal, source, sink, continuation, 0)
                block.images = value
                block
            }
            1 -> SuspendBlock(
                owner as ConversationScreenModel,
                images as Context,
                view as SnackbarHostState,
                source as MutableState<*>,
                sink as MutableState<*>,
                signal as MutableState<*>,
                continuation
            )
            // Kinds 2 and 5 ignore value and copy only source and sink.
            2 -> SuspendBlock(source, sink, continuation, 2)
            3 -> {
                val block = SuspendBlock(source, sink, continuation, 3)
                block.signal = value
                block
            }
            4 -> SuspendBlock(
                owner as ExpoCameraView,
                images as ByteArray,
                view as Promise,
                signal as PictureOptions,
                source as TakenPictureListener,
                sink as File,
                continuation
            )
            5 -> SuspendBlock(source, sink, continuation, 5)
            6 -> {
                val priority = MutationPriority.Default
                val block = SuspendBlock(source as MutationMutex, sink as Function1<*, *>, continuation)
                block.signal = value
                block
            }
            else -> SuspendBlock(view, signal, source, sink, continuation, 7)
        }
        return created as Continuation<Unit>
    }

    /**
     * Runs the new instance's first step with Unit. For kind 1 the step's return is dropped and
     * COROUTINE_SUSPENDED returned, which is also what that body's first step returns unless it
     * throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 1) {
            (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return (create(p1, p2 as Continuation<*>) as SuspendBlock).invokeSuspend(
            kotlin.Unit
        )
    }
}
