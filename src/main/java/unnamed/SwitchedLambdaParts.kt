/*
 * Declares the composable entry points, modifier elements, composition locals, date picker and
 * form field types, and notification helpers that SwitchedLambda's kinds call. Each render or show
 * function takes the composer and a changed bitmask last, and returns without using any of its
 * arguments. The modifier helpers build on the Modifier they are given with `then`, adding one
 * element after the existing ones. For notifications, build produces one Notification per payload,
 * and post then creates the channel before notifying each id in the map.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.noLocalProvidedFor
import io.intercom.android.sdk.models.Conversation
import io.intercom.android.sdk.models.FileType

// The composables and types SwitchedLambda's kinds call again. Only kind 11 (SheetUtils'
// ExpandableItem) is created by a file of this repository; the other composables' bodies are not
// here, so each keeps only the shape its restart lambda calls, and the lambdas and callbacks they
// are handed only hold their arguments.

interface ItemModel
/**
 * The interfaces declared next to these objects have no members, so they serve only as parameter
 * types.
 */
object ItemView { @JvmStatic fun render(item: ItemModel, onEvent: Function1<*, *>, modifier: Modifier, composer: UiComposer, changed: Int) {} }
object PanelView { @JvmStatic fun render(modifier: Modifier, state: PanelState, onEvent: Function1<*, *>, composer: UiComposer, changed: Int) {} }
interface ListStyle
object StyledList { @JvmStatic fun render(items: List<*>, modifier: Modifier, style: ListStyle, composer: UiComposer, changed: Int) {} }
interface RecordModel
object RecordView { @JvmStatic fun render(record: RecordModel, onClick: Function0<*>, modifier: Modifier, composer: UiComposer, changed: Int) {} }
object ImageCache { @JvmStatic fun show(modifier: Modifier, first: String, second: String, composer: UiComposer, changed: Int) {} }
object ConversationRow { @JvmStatic fun render(conversation: Conversation, config: AppConfigData, modifier: Modifier, composer: UiComposer, changed: Int) {} }
interface ToggleModel
object ToggleView { @JvmStatic fun render(toggle: ToggleModel, onChange: Function1<*, *>, modifier: Modifier, composer: UiComposer, changed: Int) {} }
interface ActionSpec
object ActionButton { @JvmStatic fun render(modifier: Modifier, onClick: Function0<*>, spec: ActionSpec, composer: UiComposer, changed: Int) {} }
interface PaddingSpec
object PaddedBox { @JvmStatic fun render(modifier: Modifier, padding: PaddingSpec, content: ContentLambda, composer: UiComposer, changed: Int) {} }
interface RowStyle
object FileAttachmentView { @JvmStatic fun render(modifier: Modifier, name: String, type: FileType, composer: UiComposer, changed: Int) {} }
object OptionsList { @JvmStatic fun render(title: String, options: List<*>, onClick: Function0<*>, composer: UiComposer, changed: Int) {} }
object ActionPrompt { @JvmStatic fun render(onAction: Function0<*>, onFirst: Function1<*, *>, onSecond: Function1<*, *>, composer: UiComposer, changed: Int) {} }
interface BannerState
object StatusBanner { @JvmStatic fun render(modifier: Modifier, state: BannerState, onClick: Function0<*>, composer: UiComposer, changed: Int) {} }
interface LayoutScope
object ListsView { @JvmStatic fun render(first: List<*>, second: List<*>, modifier: Modifier, composer: UiComposer, changed: Int) {} }
interface SelectionModel
object SelectionSheet { @JvmStatic fun render(selection: SelectionModel, onDismiss: Function0<*>, onSelect: Function1<*, *>, composer: UiComposer, changed: Int) {} }

// Kind 1: a Box whose modifier tells a callback.
class ListenerWrapper(val callbacks: ScrollCallbacks, val kind: Int) : (Any?) -> Any? {
    /**
     * Always returns null and ignores its argument; the wrapper only keeps the callbacks and the
     * kind.
     */
    override fun invoke(value: Any?): Any? = null
}
class CallbackElement(val callback: Function1<*, *>) : Modifier.Element
/**
 * Appends the element after the modifier's own elements. For example, `Modifier then
 * CallbackElement(c)` is just the element, because `then` on the empty Modifier returns its
 * argument.
 */
object ModifierCallbacks { @JvmStatic fun withCallback(modifier: Modifier, callback: Function1<*, *>) = modifier then CallbackElement(callback) }
/**
 * Casts content to a three-argument function and calls it with null, the composer and changed;
 * propagate is not read. A content that is not such a function fails the cast with
 * ClassCastException.
 */
object ContentInvoker {
    /** A Box's content, run in the box's node. */
    @JvmStatic fun invokeContent(changed: Int, content: ContentLambda, composer: UiComposer, propagate: Boolean) =
        @Suppress("UNCHECKED_CAST") (content as (Any?, Any?, Any?) -> Any?)(null, composer, changed)
}

// Kind 9: the platform's composition locals around content.
interface PlatformLocals
object CompositionLocals {
    /**
     * The default factory calls noLocalProvidedFor, which raises an error, so reading the density
     * with no provider above it fails.
     */
    @JvmField val localDensity = ProvidableCompositionLocal<Any?> { noLocalProvidedFor("LocalDensity") }
    /**
     * Unlike density, layout direction falls back to Ltr when nothing provides it.
     */
    @JvmField val localLayoutDirection = ProvidableCompositionLocal<Any?> { LayoutDirection.Ltr }

    @JvmStatic fun provideLocals(owner: Owner, locals: PlatformLocals, content: ContentLambda, composer: UiComposer, changed: Int) {}
}

// Kind 13: a column of a weighted content box and an overlay box.
interface DensityValue
/**
 * A plain string, so it shows up as "Top" in the text of columnPolicy's result.
 */
object Arrangements { @JvmField val defaultVertical: Any = "Top" }
object ComposableUtils {
    /**
     * Returns a new policy on each call, and composer and changed are unused. For example,
     * arrangement "Top" and alignment A print as "Column(Top, A)".
     */
    @JvmStatic fun columnPolicy(arrangement: Any, alignment: Any, composer: UiComposer, changed: Int): MeasurePolicy = object : MeasurePolicy {
        override fun toString() = "Column($arrangement, $alignment)"
    }
}
/**
 * fill is stored but left out of toString, so weight(1.0) prints the same whether fill is true or
 * false.
 */
class WeightElement(val weight: Float, val fill: Boolean) : Modifier.Element { override fun toString() = "weight($weight)" }
class AlignElement(val alignment: Any) : Modifier.Element { override fun toString() = "align($alignment)" }
/**
 * The private constructor leaves the companion's instance as the only one.
 */
class ColumnScopeValue private constructor() {
    fun weight(modifier: Modifier, weight: Float, fill: Boolean) = modifier then WeightElement(weight, fill)
    fun align(modifier: Modifier, alignment: Any) = modifier then AlignElement(alignment)

    companion object { @JvmField val instance = ColumnScopeValue() }
}
object NodeEmission {
    /** Sets the node's key hash and runs its attach callback. */
    @JvmStatic fun updateKeyHash(keyHash: Int, composer: UiComposer, setKeyHash: Function2<*, *, *>, attachComposer: UiComposer, onAttach: Function1<*, *>) {
        // The key hash is set on composer before the attach callback runs on attachComposer; the
        // two composers may differ.
        NodeUpdater.set(composer, keyHash, setKeyHash)
        NodeUpdater.init(attachComposer, onAttach)
    }
}
object ModifierOps { @JvmStatic fun withStyle(modifier: Modifier, spec: Modifier) = modifier then spec }
/**
 * The empty Modifier, so withStyle(m, spec) returns m unchanged, since `then` with the empty
 * Modifier keeps the receiver.
 */
object OverlayModifiers { @JvmField val spec: Modifier = Modifier }
/**
 * Returns null for any token.
 */
object SpacingTokens { @JvmStatic fun resolve(composer: UiComposer, token: Int): Any? = null }
object OverlayHost { @JvmStatic fun show(shape: Any?, color: Any?, content: ComposableLambda, composer: UiComposer, changed: Int) {} }
class OverlayContent(val density: DensityValue, val onOverlay: Function2<*, *, *>, val rtl: Boolean, val body: ContentLambda, val kind: Int)

// Kinds 14 to 19: the Material date pickers of Expo UI.
interface PickerFormatter
interface PickerConfig
abstract class OffsetUtils(@JvmField val config: PickerConfig)
/**
 * selection() is nullable for when nothing is selected, while displayed() always has a value.
 */
interface DatePickerState {
    fun selection(): Long?
    fun displayed(): Long
}
/**
 * Either end of the range may be null on its own.
 */
interface DateRangePickerState {
    fun startSelection(): Long?
    fun endSelection(): Long?
    fun displayed(): Long
}
object DatePickerLayout { @JvmField val spec: Modifier = Modifier }
object DateRangePickerLayout { @JvmField val spec: Modifier = Modifier }
/**
 * Like ColumnScopeValue, only reachable through the companion's instance.
 */
class DatePickerContent private constructor() {
    fun render(selection: Long?, displayed: Long, formatter: PickerFormatter, modifier: Modifier, config: PickerConfig, composer: UiComposer, changed: Int) {}

    companion object { @JvmField val instance = DatePickerContent() }
}
class DateRangePickerContent private constructor() {
    fun render(start: Long?, end: Long?, displayed: Long, formatter: PickerFormatter, modifier: Modifier, config: PickerConfig, composer: UiComposer, changed: Int) {}

    companion object { @JvmField val instance = DateRangePickerContent() }
}
object DateRangePickerPanel {
    /**
     * Here modifier is nullable, unlike the other renderers.
     */
    @JvmStatic fun render(modifier: Modifier?, state: DateRangePickerState, variantToggle: Boolean, title: Boolean, headline: Boolean, defaults: OffsetUtils, composer: UiComposer, changed: Int, defaultsMask: Int) {}
}
class DialogProperties
/**
 * invoke returns null without calling onDismiss.
 */
class DismissCallback(val kind: Int, val onDismiss: Function0<*>) : () -> Any? {
    override fun invoke(): Any? = null
}
object PickerDialogs {
    @JvmStatic fun show(onDismiss: Function0<*>, confirm: Any?, dismissible: Boolean, dismiss: Any?, properties: DialogProperties, colors: Any?, content: ComposableLambda, composer: UiComposer, changed: Int, defaults: Int) {}
}
class DatePickerDialogContent(val props: Any, val kind: Int)
class TimePickerDialogContent(val props: Any, val kind: Int)
class DateRangePickerDialogContent(val props: Any, val kind: Int)

// Kind 20: a form field with its label slots.
interface FieldController
interface FieldLabels
/**
 * Returns null for any value and uses only the kind it stores.
 */
class SwitchedCallback(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
class FieldSlot(val labels: FieldLabels, val kind: Int)
class FieldRenderer private constructor() {
    /**
     * modifier is nullable, and the two label slots are composable lambdas while the other slots
     * are untyped.
     */
    fun render(
        state: FieldState, controller: FieldController, onChange: Function1<*, *>, modifier: Modifier?, readOnly: Boolean, style: Any?,
        label: ComposableLambda, placeholder: ComposableLambda, leading: Any?, trailing: Any?, prefix: Any?, suffix: Any?, supporting: Any?,
        composer: UiComposer, changed: Int, defaults: Int,
    ) {}

    companion object { @JvmField val instance = FieldRenderer() }
}

// The other kinds: a notification posted once its image has loaded.
class NotificationPayload(@JvmField val key: String)
class ChannelSpec(val id: String, val name: String)
/**
 * build uses this id, so the channel must exist, as post creates it, before the notification can
 * be shown on platforms with channels.
 */
object NotificationChannels { @JvmField val defaultChannel = ChannelSpec("default", "Notifications") }
object NotificationFactory {
    /**
     * The request code is payload.key.hashCode(), so payloads with equal keys share one immutable
     * PendingIntent. The small icon is the app's icon and the large icon is the loaded image; with
     * autoCancel set, tapping the notification removes it.
     */
    @JvmStatic fun build(context: Context, payload: NotificationPayload, image: Bitmap, stack: TaskStackBuilder, autoCancel: Boolean): Notification =
        Notification.Builder(context, NotificationChannels.defaultChannel.id)
            .setSmallIcon(context.applicationInfo.icon)
            .setLargeIcon(image)
            .setAutoCancel(autoCancel)
            .setContentIntent(stack.getPendingIntent(payload.key.hashCode(), PendingIntent.FLAG_IMMUTABLE))
            .build()
}
object NotificationPoster {
    @JvmStatic fun post(context: Context, notifications: Map<Int, Notification>, channel: ChannelSpec) {
        // The !! throws NullPointerException if the service is unavailable.
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Creating a channel whose id already exists does not add a second one, so calling post
        // repeatedly is fine.
        manager.createNotificationChannel(NotificationChannel(channel.id, channel.name, NotificationManager.IMPORTANCE_DEFAULT))
        // An id that is already showing gets replaced, and the notifications are sent in the map's
        // iteration order.
        for ((id, notification) in notifications) manager.notify(id, notification)
    }
}
