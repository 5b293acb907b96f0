/*
 * Bundles two captured values with a case number so that one callable type can run any of many
 * small unrelated actions. Each call to invoke switches on caseId, casts first and second to the
 * types that case expects, and either performs a side effect and returns Unit or returns a
 * computed value. Instances hold no mutable state of their own; any state a case changes lives in
 * the captured objects, such as a holder, a counter box or a view model. A mismatch between caseId
 * and the captured types fails with a ClassCastException at call time.
 */
package unnamed

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.textclassifier.TextClassification

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.SurfaceConfig

import com.ixrevan.sns.core.widget.SNSCardCheckBox
import com.ixrevan.sns.core.widget.SNSCardRadioButton
import com.ixrevan.sns.internal.features.presentation.camera.K

import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity
import io.intercom.android.sdk.m5.home.data.SpaceItem
import io.intercom.android.sdk.m5.home.data.TicketLink
import io.intercom.android.sdk.models.CountryAreaCode

import kotlin.math.abs
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * caseId picks the branch of invoke, and first and second are read only there; cases 0 to 28 each
 * expect specific types, and any other number reaches the last branch.
 */
class MultiTask(@JvmField val caseId: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {

    /**
     * Builds case 2, which turns the two sheet specs into a new sheet controller on every call.
     */
    constructor(first: DefaultSheetSpec, second: DefaultSheetSpec) : this(2, first, second) {
        val collapsed = SheetPosition.Collapsed
    }

    /**
     * Builds case 14, which handles or opens the action referenced by first, using the launcher in
     * second.
     */
    constructor(host: ActionHost, first: ActionRef, second: UrlLauncher) : this(14, first, second)

    /**
     * Branches that do not return fall through to the Unit result at the end, so callers get Unit
     * from every side-effect case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val operationWrapper = first as ResultHolder
                val executionWrapper = second as ValueProvider
                // Stores the provider's current result in the holder, so each invoke recomputes
                // and overwrites the held value.
                operationWrapper.value = executionWrapper.provider.invoke()
            }
            1 -> {
                val keyword = first as String
                val serializerHolder = second as SealedSerializerHolder
                // Builds a sealed-kind descriptor under the given name with an empty element
                // array, handing the holder to a builder created with case 0.
                return DescriptorFactory.build(
                    keyword,
                    DescriptorKinds.sealed,
                    arrayOf<SerialDescriptor>(),
                    SealedSerializerBuilder(serializerHolder, 0)
                )
            }
            2 -> {
                val collapsed = SheetPosition.Collapsed
                val startSpec = first as SheetSpec
                val endSpec = second as SheetSpec
                val initialPosition = SheetPosition.Collapsed
                val offset = FloatAnimations.create(0f)
                val progress = FloatAnimations.create(0f)
                val startState = StateFactory.newState()
                val endState = StateFactory.newState()
                // Each call creates fresh animations starting at 0 and fresh states, so the
                // returned controller shares none of them with earlier ones.
                return SheetController(offset, progress, startSpec, endSpec, startState, endState)
            }
            3 -> {
                val metricsTracker = first as MetricsTracker
                val context = second as Context
                // The click is tracked before the screen is opened, so the event is recorded even
                // if startActivity throws.
                metricsTracker.track(metricsTracker.createEvent("educate_event", "messenger", "clicked", "search_browse_card_input", "home", "messenger"))
                val intent = Intent(context, IntercomArticleSearchActivity::class.java)
                // NEW_TASK lets startActivity work when the context is not an Activity, such as an
                // application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("IS_SEARCH_BROWSE", true)
                context.startActivity(intent)
            }
            4 -> {
                val signWrapper = first as OptionValue
                val selector = second as OptionSelector
                // Only a different value triggers the update and the listener, so reselecting the
                // current option does nothing.
                if (signWrapper != selector.selected) {
                    StateUpdates.update(selector.target, OptionUpdater(signWrapper, 3))
                    selector.listener?.onChanged()
                }
            }
            // Passes the space item's type to the callback; cases 7, 15, 17 and 18 follow the same
            // pattern with other values.
            5 -> (first as Function1<Any?, Any?>).invoke((second as SpaceItem).type)
            6 -> {
                val use = first as StreamUseCaseChecker
                val configs = second as List<SurfaceConfig>
                val streamUseCaseOption: Config.Option<*> = StreamUseCaseConfigs.streamUseCaseOption
                val characteristics = use.characteristics
                // The stream use case key exists only from API 33, so older devices always get
                // false.
                if (Build.VERSION.SDK_INT >= 33) {
                    val useCases = (characteristics as CharacteristicsWrapper)
                        .get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                    if (useCases != null && useCases.size != 0) {
                        val supportedUseCases = HashSet<Long>()
                        for (id in useCases) {
                            supportedUseCases.add(id)
                        }
                        // every requested stream use case has to be supported by the camera
                        for (surfaceConfig in configs) {
                            if (!supportedUseCases.contains(surfaceConfig.streamUseCase.value)) {
                                return false
                            }
                        }
                        // Reached when every config's use case is listed, which includes an empty
                        // configs list.
                        return true
                    }
                }
                return false
            }
            7 -> (first as Function1<Any?, Any?>).invoke(second as SelectedEntry)
            8 -> {
                val surveyViewModel = first as SurveyViewModel
                val str = second as String
                // Messages are built from the state as it is now, before the coroutine starts.
                val messages = SurveyMapper.toMessages(surveyViewModel.state.current())
                // Launches the answer task in the view model's scope on its dispatcher and returns
                // without waiting for it.
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(surveyViewModel),
                    surveyViewModel.dispatcher,
                    null,
                    SurveyAnswerTask(
                        str,
                        surveyViewModel,
                        messages,
                        null
                    ),
                    2
                )
            }
            9 -> {
                val fieldState = first as FieldState
                val area = second as CountryAreaCode
                // Phone fields are prefilled with the area's dial code; every other input type
                // starts empty.
                return TextValues.of(when {
                    fieldState.field.inputType() == "phone" -> area.dialCode
                    else -> ""
                })
            }
            10 -> {
                val context = first as Context
                val classification = second as TextClassification
                // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions, and
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
                val flags =
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                // The text's hash keys the request code, so texts with equal content share one
                // PendingIntent, and null text maps to 0.
                val requestCode = classification.text?.hashCode() ?: 0
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCode,
                    classification.intent,
                    flags
                )
                PendingIntents.send(pendingIntent)
            }
            11 -> {
                val directionNode = first as DirectionNode
                val counter = second as IntBox
                // The controller is updated first; the direction is then read only while the node
                // is attached.
                directionNode.controller.update()
                // A factor of 1 applies only when the node is attached and its direction is
                // reversed; a detached node always uses 2.
                val num =
                    if (directionNode.isAttached &&
                        (NodeLocals.currentValueOf(directionNode, Locals.direction) as DirectionInfo).isReversed()
                    ) {
                        1
                    } else {
                        2
                    }
                val previous = counter.value
                // flip the sign for the next call
                counter.value = previous * -1
                // Example: counter 1, not reversed, returns 2 and leaves -1, so the next such call
                // returns -2, then 2 again.
                return num * previous
            }
            12 -> {
                val focusConfig = first as FocusConfig
                val focusTarget = second as FocusTarget
                // Focus is requested only when not skipped and only while the target node is
                // attached.
                if (!focusConfig.skipFocus) {
                    val node = focusTarget.focusNode
                    if (node.isAttached) {
                        FocusActions.request(node.requester)
                    }
                }
            }
            13 -> {
                val selectionController = first as FieldSelectionController
                // Reads the packed size held by the callbacks; below, its high 32 bits are taken
                // as an int and halved with integer division.
                val outerUnitDelta = ((second as ScrollCallbacks).value as PackedSize).packed
                val dragPosition = selectionController.dragPosition()
                // packed value of an unspecified position
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.packedValue
                    val annotatedStringWrapper = selectionController.transformedText()
                    if (annotatedStringWrapper != null && annotatedStringWrapper.text.length != 0) {
                        // Cursor and start handles use the selection's high 32 bits, the end
                        // handle its low 32 bits; no handle leaves the position unspecified.
                        val target: Int? = when (selectionController.draggingHandle.value as DragHandle?) {
                            null -> null
                            DragHandle.Cursor, DragHandle.SelectionStart ->
                                (selectionController.fieldValue().selection shr 32).toInt()
                            DragHandle.SelectionEnd ->
                                (selectionController.fieldValue().selection and 0xffffffffL).toInt()
                            else -> {
                                ErrorHandler.handleError()
                                // An unexpected handle reports an error and makes this call return
                                // null instead of a result.
                                return null
                            }
                        }
                        if (target != null) {
                            val state = selectionController.fieldState
                            if (state != null) {
                                val layoutProxy = state.layoutResult()
                                if (layoutProxy != null) {
                                    val currentState = selectionController.fieldState
                                    if (currentState != null) {
                                        val visibleText = currentState.delegate.text
                                        if (visibleText != null) {
                                            // The mapped offset is clamped into the visible text,
                                            // from 0 up to and including its length, before the
                                            // line lookup.
                                            val offset = Clamp.clampInt(
                                                selectionController.offsetMapping.toTransformed(target),
                                                0,
                                                visibleText.text.length
                                            )
                                            val xPosition =
                                                Float.fromBits((layoutProxy.toInnerCoordinates(position) shr 32).toInt())
                                            val layout = layoutProxy.layout
                                            val paragraphs = layout.paragraphs
                                            val line = paragraphs.lineForOffset(offset)
                                            val left = layout.lineLeft(line)
                                            val right = layout.lineRight(line)
                                            // Taking min and max keeps the clamp range valid
                                            // whichever line edge is larger.
                                            val clampedX = Clamp.clampFloat(
                                                xPosition,
                                                Math.min(left, right),
                                                Math.max(left, right)
                                            )
                                            // The center is set only when the size is zero or the
                                            // drag x lies within half the high-part value of its
                                            // clamped x. Example: left 10, right 50 and x 70 clamp
                                            // to 50; with a high part of 30 the limit is 15, so
                                            // the gap of 20 keeps the unspecified value.
                                            if (PackedSize.areEqual(outerUnitDelta, 0L) ||
                                                !(abs(xPosition - clampedX) > (outerUnitDelta shr 32).toInt() / 2)
                                            ) {
                                                val top = paragraphs.lineTop(line)
                                                val centerY = (paragraphs.lineBottom(line) - top) / 2.0f + top
                                                // Packs the clamped x into the high 32 bits and the
                                                // line's vertical middle into the low 32 bits, the
                                                // same layout case 19 decodes.
                                                center = (clampedX.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return ClipboardTimestampResult(center)
            }
            14 -> {
                val actionRef = first as ActionRef
                val launcher = second as UrlLauncher
                // A null action or any other action type falls through both branches and does
                // nothing.
                val urlOpenerAction = actionRef.action as LinkAction?
                when (urlOpenerAction) {
                    is UrlAction -> {
                        val handler = urlOpenerAction.handler
                        if (handler != null) {
                            // A handler on the action takes priority over opening the URL.
                            handler.handle(urlOpenerAction)
                        } else {
                            // A missing activity becomes an IllegalArgumentException that the
                            // outer catch discards, so a URL that cannot be opened ends silently.
                            try {
                                val url = urlOpenerAction.url
                                try {
                                    launcher.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: ActivityNotFoundException) {
                                    throw IllegalArgumentException("Can't open " + url + ".", e)
                                }
                            } catch (ignored: IllegalArgumentException) {
                            }
                        }
                    }

                    is CustomAction -> {
                        urlOpenerAction.handler?.handle(urlOpenerAction)
                    }
                }
            }
            15 -> (first as Function1<Any?, Any?>).invoke((second as ChatItem).chatMessagesWrapper)
            16 -> (first as TicketDetailsViewModel).loadTicket((second as String))
            17 -> (first as Function1<Any?, Any?>).invoke((second as TicketLink).id)
            18 -> (first as Function1<Any?, Any?>).invoke((second as ChoiceItem).value)
            19 -> {
                val previousWrapper: ReadableValue = first as ScrollCallbacks
                val currentWrapper: ReadableValue = second as ScrollCallbacks
                // Result codes: 0 when either value is missing, otherwise the quadrant of the
                // position relative to the layout's screen origin, where 3 means left of or level
                // with the origin and not above it.
                var result = 3
                if (previousWrapper.value != null && currentWrapper.value != null) {
                    val origin = (previousWrapper.value as LayoutPosition).localToScreen(0L)
                    val position = (currentWrapper.value as ClipboardTimestampResult).packedValue
                    // Example: with origin (100, 200), position (80, 150) gives 1, (80, 250) keeps
                    // 3, (120, 150) gives 2 and (120, 250) gives 4.
                    if (Float.fromBits((position shr 32).toInt()) <= Float.fromBits((origin shr 32).toInt())) {
                        if (Float.fromBits((position and 0xffffffffL).toInt()) <
                            Float.fromBits((origin and 0xffffffffL).toInt())
                        ) {
                            result = 1
                        }
                    } else {
                        result = if (Float.fromBits((position and 0xffffffffL).toInt()) <
                            Float.fromBits((origin and 0xffffffffL).toInt())
                        ) {
                            2
                        } else {
                            4
                        }
                    }
                } else {
                    result = 0
                }
                return result
            }
            20 -> {
                val transformer = first as InputTransformer
                val cachedTextLayoutResult = second as TextFilter
                // Applies the filter to a fresh snapshot of the source text, using the
                // transformer's current mapping mode.
                val cachedTextLayoutConstraints = transformer.source.snapshot()
                return TextTransforms.transform(
                    cachedTextLayoutConstraints,
                    cachedTextLayoutResult,
                    transformer.mappingMode()
                )
            }
            21 -> {
                val transformer = first as InputTransformer
                val debounceMs = second as CharTransformation
                val constraints = transformer.cachedState
                // Prefers the cached transformed text and falls back to the source snapshot when
                // there is no cache.
                val originalText = (constraints?.value as TransformedSnapshot?)?.text
                    ?: transformer.source.snapshot()
                val uroConstraints = transformer.mappingMode()
                val textEffectsBuilder = OffsetMappingBuilder(2, false)
                val stringBuilder = StringBuilder()
                var hasReplaced = false
                var effectCount = 0
                // Walks by code point, not by char, so surrogate pairs are copied whole and
                // effectCount always lands on a code point boundary.
                while (effectCount < originalText.chars.length) {
                    val codePoint = Character.codePointAt(originalText, effectCount)
                    val replacement = when (codePoint) {
                        10 -> 32 // \n
                        13 -> 65279 // \r
                        else -> codePoint
                    }

                    val originalCharCount = Character.charCount(codePoint)
                    if (replacement != codePoint) {
                        hasReplaced = true
                        val newCharCount = Character.charCount(replacement)
                        // Records each replacement at its output position, with the original's and
                        // the new char counts, so offsets can be mapped between the two texts.
                        textEffectsBuilder.replace(stringBuilder.length,
                            stringBuilder.length + originalCharCount, newCharCount)
                    }
                    stringBuilder.appendCodePoint(replacement)
                    effectCount += originalCharCount
                }
                val newText = stringBuilder.toString()
                val textEffects: CharSequence = if (hasReplaced) newText else originalText
                // The identity check returns null when no character was replaced, meaning no
                // transformation applies.
                return if (textEffects === originalText) null else {
                    // Selection and composition are remapped through the recorded replacements so
                    // they point into the new text; a missing composition stays null.
                    val spanStyles = TextTransforms.mapRange(
                        originalText.selection, textEffectsBuilder, uroConstraints)
                    val affect = originalText.composition?.let {
                        PackedRange(TextTransforms.mapRange(it.packed, textEffectsBuilder, uroConstraints))
                    }
                    val snapshot = TextSnapshot(textEffects, spanStyles, affect)
                    TransformedSnapshot(snapshot, textEffectsBuilder)
                }
            }
            // Cases 22 and 23 detach a previously added attach-state listener from the view.
            22 -> (first as View).removeOnAttachStateChangeListener(second as AttachStateWatcher)
            23 -> (first as View).removeOnAttachStateChangeListener(second as ViewAttachObserver)
            24 -> (first as ActionDispatcher).dispatch(second as PendingAction)
            // Cases 25 to 28 and the final branch pass both values to a static a method and return
            // its result directly.
            25 -> return com.ixrevan.sns.core.presentation.form.viewadapter.o.a(
                first as com.ixrevan.sns.core.presentation.form.viewadapter.o,
                second as com.ixrevan.sns.internal.core.presentation.form.model.e0
            )
            26 -> return SNSCardCheckBox.a(first as SNSCardCheckBox, second as Context)
            27 -> return SNSCardRadioButton.a(first as SNSCardRadioButton, second as Context)
            28 -> return K.a(first as View, second as K)
            else -> return com.ixrevan.sns.internal.features.presentation.camera.c.a(
                first as View,
                second as com.ixrevan.sns.internal.features.presentation.camera.c
            )
        }
        // Shared result for every branch that finishes without returning.
        return Unit
    }

}
