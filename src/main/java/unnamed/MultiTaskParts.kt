package unnamed

import android.app.PendingIntent
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

// The types MultiTask's cases take. Only case 1 (SealedSerializerHolder's descriptor) is created by
// code of this repository; the rest are declared with the members the cases use.

// Case 1: kotlinx.serialization's descriptor builder.
object DescriptorKinds { @JvmField val sealed = PolymorphicKind.SEALED }
object DescriptorFactory {
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun build(serialName: String, kind: PolymorphicKind, typeParameters: Array<SerialDescriptor>, builder: Function1<*, *>) =
        buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder as ClassSerialDescriptorBuilder.() -> Unit)
}

// Case 2: a bottom sheet's controller, collapsed at first.
enum class SheetPosition { Collapsed }
interface SheetSpec
interface DefaultSheetSpec : SheetSpec
class FloatAnimation(var value: Float)
object FloatAnimations { @JvmStatic fun create(initial: Float) = FloatAnimation(initial) }
object StateFactory { @JvmStatic fun newState(): MutableStateFlow<Any?> = MutableStateFlow(null) }
class SheetController(
    val offset: FloatAnimation, val progress: FloatAnimation, val startSpec: SheetSpec, val endSpec: SheetSpec,
    val startState: MutableStateFlow<Any?>, val endState: MutableStateFlow<Any?>,
)

// Case 4: an option picked in a selector.
interface OptionValue
interface OptionSelector {
    val selected: OptionValue?
    val target: MutableStateFlow<Any?>
    val listener: Listener?

    interface Listener { fun onChanged() }
}
/** The update a selection applies to the selector's state; its body is not in this repository. */
class OptionUpdater(val value: OptionValue, val kind: Int)
object StateUpdates {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun update(state: MutableStateFlow<Any?>, function: Any) = state.update(function as (Any?) -> Any?)
}

// Case 6: the camera's characteristics.
interface StreamUseCaseChecker { val characteristics: Any? }
interface CharacteristicsWrapper { fun <T> get(key: CameraCharacteristics.Key<T>): T? }

// Cases 5, 7, 15, 17 and 18: items handed to a callback.
interface SelectedEntry
interface ChatItem { val chatMessagesWrapper: Any? }
interface ChoiceItem { val value: Any? }

// Case 8: a survey answer sent from the survey screen.
abstract class SurveyViewModel : ViewModel() {
    abstract val state: State
    abstract val uiState: kotlinx.coroutines.flow.StateFlow<Any?>
    abstract val dispatcher: CoroutineContext

    interface State { fun current(): Any? }
}
/** The messages of a survey state that shows them. */
interface SurveyContent { val messages: List<Any?> }
object SurveyMapper { @JvmStatic fun toMessages(state: Any?): List<Any?> = (state as? SurveyContent)?.messages.orEmpty() }
object ViewModelScopes { @JvmStatic fun scopeOf(model: ViewModel) = model.viewModelScope }
/** Sends a survey answer; its body is not in this repository. */
class SurveyAnswerTask(val answer: String, val model: SurveyViewModel, val messages: List<Any?>, completion: Any?)

// Case 9: a KYC form field.
interface FieldState {
    val field: Field

    interface Field { fun inputType(): String? }
}
data class TextValue(val text: String)
object TextValues { @JvmStatic fun of(text: String) = TextValue(text) }

// Case 10
object PendingIntents { @JvmStatic fun send(intent: PendingIntent) = intent.send() }

/** A Compose node that reads composition locals. */
interface LocalConsumerNode { fun currentValueOf(key: Any?): Any? }

// Case 11: a node's layout direction.
interface DirectionNode : LocalConsumerNode {
    val controller: Controller
    val isAttached: Boolean

    interface Controller { fun update() }
}
interface DirectionInfo { fun isReversed(): Boolean }
object Locals {
    @JvmField val direction = Any()
    @JvmField val VIEW_CONFIG = ProvidableCompositionLocal { ViewConfig(ViewConfiguration.getTouchSlop().toFloat()) }
    @JvmField val HAPTICS = ProvidableCompositionLocal<Haptics> { VibrationHaptics(null) }
}

// Case 12
interface FocusConfig { val skipFocus: Boolean }
interface FocusRequester { fun requestFocus(): Boolean }
interface FocusTarget {
    val focusNode: Node

    interface Node {
        val isAttached: Boolean
        val requester: FocusRequester
    }
}
object FocusActions { @JvmStatic fun request(requester: FocusRequester) = requester.requestFocus() }

// Cases 13 and 19: a text field's selection handles, positions packed as two floats.
interface ReadableValue { val value: Any? }
interface ScrollCallbacks : ReadableValue
class PackedSize(val packed: Long) {
    companion object { @JvmStatic fun areEqual(first: Long, second: Long) = first == second }
}
enum class DragHandle { Cursor, SelectionStart, SelectionEnd }
interface AnnotatedText { val text: String }
interface OffsetMapping { fun toTransformed(offset: Int): Int }
interface TextParagraphs {
    fun lineForOffset(offset: Int): Int
    fun lineTop(line: Int): Float
    fun lineBottom(line: Int): Float
}
interface TextLayout {
    val paragraphs: TextParagraphs
    fun lineLeft(line: Int): Float
    fun lineRight(line: Int): Float
}
interface LayoutProxy {
    val layout: TextLayout
    fun toInnerCoordinates(position: Long): Long
}
interface FieldSelectionController {
    val draggingHandle: StateFlow<Any?>
    val offsetMapping: OffsetMapping
    val fieldState: State?
    fun dragPosition(): ClipboardTimestampResult?
    fun transformedText(): AnnotatedText?
    fun fieldValue(): Value

    interface Value { val selection: Long }
    interface State {
        val delegate: Delegate
        fun layoutResult(): LayoutProxy?
    }
    interface Delegate { val text: AnnotatedText? }
}
object Clamp {
    @JvmStatic fun clampInt(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
    @JvmStatic fun clampFloat(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
}
interface LayoutPosition { fun localToScreen(relativeToLocal: Long): Long }

// Case 14: a link's action.
interface ActionHost
interface ActionRef { val action: Any? }
interface UrlLauncher { val context: Context }
interface LinkAction
interface LinkHandler { fun handle(action: LinkAction) }
interface UrlAction : LinkAction {
    val url: String
    val handler: LinkHandler?
}
interface CustomAction : LinkAction { val handler: LinkHandler? }

// Cases 20 and 21: a single-line text field's input, with offsets mapped through the changes.
/** A filter the field applies to its text; what each filter does is not in this repository. */
fun interface TextFilter { fun apply(snapshot: TextSnapshot, mode: Any?): Any? }
interface CharTransformation
class PackedRange(val packed: Long)
class TextSnapshot(val chars: CharSequence, val selection: Long, val composition: PackedRange?) : CharSequence by chars
class TransformedSnapshot(val text: TextSnapshot, val mapping: OffsetMappingBuilder)
interface InputTransformer {
    val source: Source
    val cachedState: ReadableValue?
    fun mappingMode(): Any?

    interface Source { fun snapshot(): TextSnapshot }
}
/** The replaced ranges of a text, in order: each as its start, old end and new length. */
class OffsetMappingBuilder(capacity: Int, val inverse: Boolean) {
    val changes = ArrayList<IntArray>(capacity)

    fun replace(start: Int, end: Int, newLength: Int) {
        changes.add(intArrayOf(start, end, newLength))
    }

    /** An offset of the original text in the changed one. */
    fun map(offset: Int): Int {
        var shift = 0
        for ((start, end, newLength) in changes) {
            if (offset < end) return if (offset <= start) offset + shift else start + shift + minOf(offset - start, newLength)
            shift += newLength - (end - start)
        }
        return offset + shift
    }
}
object TextTransforms {
    @JvmStatic fun transform(snapshot: TextSnapshot, filter: TextFilter, mode: Any?): Any? = filter.apply(snapshot, mode)

    /** A packed range (start in the high half, end in the low) mapped through [mapping]. */
    @JvmStatic fun mapRange(range: Long, mapping: OffsetMappingBuilder, mode: Any?): Long =
        (mapping.map((range shr 32).toInt()).toLong() shl 32) or (mapping.map(range.toInt()).toLong() and 0xffffffffL)
}

// Cases 22 to 24
interface AttachStateWatcher : View.OnAttachStateChangeListener
/** Runs [onDetach] when [view] leaves its window (CaseLambda's default case makes one). */
class ViewAttachObserver(private val onDetach: () -> Any?, val view: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        onDetach()
    }
}
interface ActionDispatcher { fun dispatch(action: PendingAction) }
