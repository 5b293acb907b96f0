package unnamed

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.TestTagElement
import androidx.compose.ui.text.TextStyle
import expo.modules.kotlin.AppContext
import expo.modules.ui.ExpoColorScheme
import expo.modules.ui.FillMaxWidthParams
import expo.modules.ui.MultiChoiceSegmentedButtonRowProps
import expo.modules.ui.SingleChoiceSegmentedButtonRowProps
import expo.modules.ui.TestIDParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Own classes of Expo UI's views, records and module bodies: the segmented button rows
// (SegmentedButtonRows, ComposeComponents), the coroutine-to-future bridge and the modifier
// registry. Compose's own pieces among them record what they would draw.

/** A view prop's current value, as JS last set it (Compose's State of the prop). */
class PropState(override val value: Any?) : ScrollCallbacks {
    override fun toString() = "PropState($value)"
}

// ── Segmented button rows (Material3's SegmentedButtonRow and SegmentedButton) ──────────────────

/** A segment's shape (Material3's SegmentedButtonDefaults.itemShape): only its outer corners round. */
open class SurfaceShape(private val name: String) {
    override fun toString() = name
}

/** Compose foundation's BorderStroke. */
data class ItemBorder(val width: Float, val color: Long)

/** Compose foundation's MutableInteractionSource: presses (+1) and their ends (-1), as they come. */
class ItemInteractionSource {
    val interactions = MutableSharedFlow<Int>(extraBufferCapacity = 16)
}

/** How many presses are under way on an item. */
abstract class PressState(count: Int) : IntStateBase(count)

class InteractionCountState(count: Int) : PressState(count)

/** Told when a tracked job completes. */
fun interface CompletionTarget {
    fun onCompletion(job: Job, cause: Throwable?)
}

/** Material3's SegmentedButtonColors, by checked and enabled state. */
class CheckableItemColors(
    val checkedContainerColor: Long, val checkedContentColor: Long, val checkedBorderColor: Long,
    val uncheckedContainerColor: Long, val uncheckedContentColor: Long, val uncheckedBorderColor: Long,
    val disabledCheckedContainerColor: Long, val disabledCheckedContentColor: Long, val disabledCheckedBorderColor: Long,
    val disabledUncheckedContainerColor: Long, val disabledUncheckedContentColor: Long, val disabledUncheckedBorderColor: Long,
) {
    companion object {
        /** Material3's defaults: checked segments take the secondary container, all are outlined. */
        @JvmStatic fun defaults(s: Material3ColorScheme) = CheckableItemColors(
            s.secondaryContainer, s.onSecondaryContainer, s.outline, s.surface, s.onSurface, s.outline,
            s.secondaryContainer, s.onSurfaceVariant, s.outlineVariant, s.surface, s.onSurfaceVariant, s.outlineVariant,
        )
    }
}

/** The row scope of a multi-choice row (RowScope): a segment takes its weight of the row. */
open class CheckablePanelScope {
    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier then Element("weight($weight)")
}

/** The row scope of a single-choice row. */
class ClickablePanelScope : CheckablePanelScope()

/** A modifier link that only shows what it would do. */
private class Element(private val description: String) : Modifier.Element {
    override fun toString() = description
}

enum class IntrinsicSizeKind { Min, Max }

object IntrinsicSizeModifiers {
    @JvmStatic fun height(modifier: Modifier, size: IntrinsicSizeKind): Modifier = modifier then Element("height($size)")
}

/** Compose foundation's Arrangement.spacedBy. */
class SpacedArrangement(val space: Float, val rtlMirror: Boolean, val alignment: AlignmentFunction?) {
    override fun toString() = "spacedBy($space)"
}

/** Kind 12: where spaced items start in a row, Alignment.Start (the right edge in RTL). */
class AlignmentFunction(val kind: Int) : Function2<Int, LayoutDirection, Int> {
    override fun invoke(size: Int, layoutDirection: LayoutDirection) = if (layoutDirection == LayoutDirection.Ltr) 0 else size
}

object RowPolicies {
    @JvmStatic fun rowMeasurePolicy(arrangement: SpacedArrangement, verticalAlignment: Any, composer: UiComposer, changed: Int) =
        object : MeasurePolicy {
            override fun toString() = "Row($arrangement, $verticalAlignment)"
        }
}

object LayerModifiers {
    /** A graphics layer whose z-index [zIndex] gives when the node is drawn. */
    @JvmStatic fun withLayer(modifier: Modifier, zIndex: () -> Float): Modifier = modifier then object : Modifier.Element {
        override fun toString() = "zIndex(${zIndex()})"
    }
}

/** Kind 3: a pressed segment is drawn over the others, a checked one over the unchecked. */
class PressedDrawLambda(val state: PressState, val checked: Boolean, val kind: Int) : () -> Float {
    override fun invoke() = if (state.intValue > 0) 2f else if (checked) 1f else 0f
}

object Borders {
    @JvmStatic fun stroke(width: Float, color: Long) = ItemBorder(width, color)
}

object ItemDefaults {
    /** Material3's button content padding: 24 at the sides, 8 above and below. */
    @JvmField val contentPadding: FloatMetrics = object : FloatMetrics {
        override fun getMinimum() = 8f
        override fun getMaximum() = 8f
        override fun getStartOffset(position: Position) = 24f
        override fun getEndOffset(position: Position) = 24f
    }
}

/** Material3's ButtonDefaults.MinWidth and MinHeight; a lazy layout item's size along its axis. */
object ItemSizes {
    const val minWidth = 58f

    @JvmStatic fun minHeight() = 40f

    /** The item's size along the layout's scrolling axis (its size packed: width high). */
    @JvmStatic
    fun mainAxisSize(item: PositionedItem, isHorizontal: Boolean): Int {
        val size = item.getSize()
        return if (isHorizontal) (size shr 32).toInt() else size.toInt()
    }
}

object InteractionSources {
    /** A new interaction source, kept in the slot that rememberedValue just gave. */
    @JvmStatic fun create(composer: UiComposer) = ItemInteractionSource().also { (composer as UiComposerImpl).updateRememberedValue(it) }
}

/** A node that a tap reaches (foundation's toggleable or selectable); [click] does what a tap does. */
class ClickableElement(private val description: String, val enabled: Boolean, private val onClick: () -> Unit) : Modifier.Element {
    fun click() {
        if (enabled) onClick()
    }

    override fun toString() = description
}

/** Material3's Surface: a box of its shape, colours and border around its content. */
object Surfaces {
    @JvmStatic fun checkableSurface(
        checked: Boolean, onCheckedChange: Function1<*, *>, modifier: Modifier, enabled: Boolean, shape: SurfaceShape,
        containerColor: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: ItemBorder,
        interactionSource: ItemInteractionSource, content: ComposableLambda, composer: UiComposer, changed: Int, changed1: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val tap = tap(interactionSource) { (onCheckedChange as Function1<Boolean, Any?>).invoke(!checked) }
        surface(modifier, ClickableElement("toggleable(checked=$checked)", enabled, tap), shape, containerColor, contentColor, border, content, composer)
    }

    @JvmStatic fun selectableSurface(
        selected: Boolean, onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: SurfaceShape,
        containerColor: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: ItemBorder,
        interactionSource: ItemInteractionSource, content: ComposableLambda, composer: UiComposer, changed: Int, changed1: Int,
    ) {
        val tap = tap(interactionSource) { onClick.invoke() }
        surface(modifier, ClickableElement("selectable(selected=$selected)", enabled, tap), shape, containerColor, contentColor, border, content, composer)
    }

    /** A tap: a press on the source, the action, then the press's end. */
    private fun tap(source: ItemInteractionSource, action: () -> Unit): () -> Unit = {
        source.interactions.tryEmit(1)
        action()
        source.interactions.tryEmit(-1)
    }

    private fun surface(
        modifier: Modifier, clickable: ClickableElement, shape: SurfaceShape, containerColor: Long, contentColor: Long,
        border: ItemBorder, content: ComposableLambda, composer: UiComposer,
    ) {
        val look = Element("surface($shape, ${ColorSchemeFactory.toHexString(containerColor)}, border ${ColorSchemeFactory.toHexString(border.color)})")
        BoxPolicies.Box(modifier then look then clickable, BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, true), content, composer)
    }
}

/** Compose's CompositionLocalProvider and Material's text style: no locals are provided here. */
object LocalProvisions {
    /** What the content would be given: no value is kept, as no provider runs here. */
    @JvmStatic fun create(composer: UiComposer, kind: Int): Any = kind
}

object ContentStyles {
    @JvmStatic fun current(composer: UiComposer, kind: Int) = TextStyle()
}

object LocalProviders {
    @JvmStatic fun provide(provided: Any, content: ComposableLambda, composer: UiComposer, changed: Int) {
        content.invoke(composer, 0)
    }
}

/** Compose's LaunchedEffect: runs [block] on the main thread until [key] changes, then starts it again. */
object Effects {
    @JvmStatic fun launched(composer: UiComposer, key: Any?, block: Function2<*, *, *>) {
        val c = composer as UiComposerImpl
        val keyChanged = c.changed(key)
        val running = c.rememberedValue()
        if (keyChanged || running === ComposerSentinels.empty) {
            (running as? Job)?.cancel()
            c.updateRememberedValue(CoroutineLauncher.launch(MainScope(), null, null, block, 3))
        }
    }
}

/** Kind 23: counts the presses under way on [source] into [state]. */
class InteractionCollector(
    private val source: ItemInteractionSource, private val state: PressState, completion: Continuation<*>?, val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = source.interactions.collect { state.intValue += it }
}

/** Kinds 24 (a segment: a radio button) and 25 (a row: a group of selectable segments). */
class SemanticsBlock(val kind: Int) : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver) {
        receiver.set(SemanticsKeys.ROLE, if (kind == 24) "RadioButton" else "SelectableGroup")
    }
}

/** Kinds 1 and 2: a segment's default icon, a check mark while it is checked. */
class CheckedIconLambda(val checked: Boolean, val kind: Int, marker: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (checked) {
            BoxPolicies.Box(SemanticsModifiers.semantics(Modifier, false, TextAppender(0, "Checked")),
                BoxPolicies.boxMeasurePolicy(Alignments.defaultAlignment, false), null, composer as UiComposer)
        }
        return Unit
    }
}

/**
 * Kinds 1 and 2: a segment's content (checkable, selectable), its icon and label padded in a
 * container; with changed, themedContainer's restart lambda.
 */
class ItemLambdas private constructor(
    val icon: Function2<*, *, *>, val content: ComposableLambda, val padding: FloatMetrics, val kind: Int, val changed: Int,
) : Function2<Any?, Any?, Any?> {
    constructor(icon: Function2<*, *, *>, content: ComposableLambda, padding: FloatMetrics, kind: Int, marker: Byte) :
        this(icon, content, padding, kind, 0)

    constructor(icon: Function2<*, *, *>, content: ComposableLambda, padding: FloatMetrics, changed: Int) :
        this(icon, content, padding, 0, changed)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        themedContainer(icon, content, padding, composer as UiComposer, if (kind == 0) ChangedFlags.updateChangedFlags(this.changed or 1) else 0)
        return Unit
    }
}

/** The icon, then the label, in the segment's text style. */
class ThemedContentLambda(val header: Function2<*, *, *>, val content: ComposableLambda, val style: TextStyle) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (header as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        content.invoke(composer, 0)
        return Unit
    }
}

/** Restart lambdas of the rows (kind 1 multi-choice, 0 single-choice) and of the segments. */
class PanelRestarter(val modifier: Modifier, val height: Float, val content: ComposableLambda, val changed: Int, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val flags = ChangedFlags.updateChangedFlags(changed or 1)
        if (kind == 1) fixedHeightPanel(modifier, height, content, composer as UiComposer, flags)
        else fixedHeightClickablePanel(modifier, height, content, composer as UiComposer, flags)
        return Unit
    }
}

class CheckableItemRestarter(
    val scope: CheckablePanelScope, val checked: Boolean, val onCheckedChange: Function1<*, *>, val shape: SurfaceShape,
    val modifier: Modifier, val enabled: Boolean, val colors: CheckableItemColors, val border: ItemBorder, val padding: FloatMetrics,
    val icon: Function2<*, *, *>, val content: ComposableLambda, val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        checkableItem(scope, checked, onCheckedChange, shape, modifier, enabled, colors, border, padding, icon, content,
            composer as UiComposer, ChangedFlags.updateChangedFlags(changed or 1))
        return Unit
    }
}

class ClickableItemRestarter(
    val scope: ClickablePanelScope, val selected: Boolean, val onClick: Function0<*>, val shape: SurfaceShape,
    val modifier: Modifier, val enabled: Boolean, val colors: CheckableItemColors, val border: ItemBorder, val padding: FloatMetrics,
    val icon: Function2<*, *, *>, val content: ComposableLambda, val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        clickableItem(scope, selected, onClick, shape, modifier, enabled, colors, border, padding, icon, content,
            composer as UiComposer, ChangedFlags.updateChangedFlags(changed or 1))
        return Unit
    }
}

/** Kinds 21 (single-choice) and 22 (multi-choice): a row's content, the view's children in the row's scope. */
data class ScopedContent(val scope: ComposableScope, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(rowScope: Any?, composer: Any?, changed: Any?): Any? {
        scope.children?.invoke(ComposableScope(rowScope, scope.context, scope), composer as UiComposer, 0)
        return Unit
    }
}

/** Restart lambdas of SegmentedButtonRows: kind 0 the multi-choice row, 29 the single-choice row. */
class RowRestartLambda(val scope: ComposableScope, val changed: Int, val kind: Int, val props: Any) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        val flags = ChangedFlags.updateChangedFlags(changed or 1)
        if (kind == 0) SegmentedButtonRows.multiChoiceRow(scope, props as MultiChoiceSegmentedButtonRowProps, composer as UiComposer, flags)
        else SegmentedButtonRows.singleChoiceRow(scope, props as SingleChoiceSegmentedButtonRowProps, composer as UiComposer, flags)
        return Unit
    }
}

/** The colours of a segment, from the host's Material scheme (the system's, light or dark). */
fun segmentColors(composer: UiComposer): CheckableItemColors {
    val context = (composer as UiComposerImpl).consume(LocalContext) as Context
    val dark = context.resources.configuration.uiMode and 0x30 == 0x20
    return CheckableItemColors.defaults((if (dark) ExpoColorScheme.DARK else ExpoColorScheme.LIGHT).toColorScheme(context))
}

/** kotlinx's last resort for an exception no handler took: the thread's uncaught exception handler. */
object FallbackExceptionHandler {
    @JvmStatic fun handle(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}

// ── Coroutines to futures ───────────────────────────────────────────────────────────────────

/** Kind 12: waits for [job] to complete. */
class JobAwaitBlock(private val job: Job, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        job.join()
        return Unit
    }
}

/** The tag of a future completed by a deferred. */
class DeferredFutureTag

/** Kind 24: the chain's value is dropped; the chain only tells that its future completed. */
class ChainTransform(val kind: Int) : androidx.arch.core.util.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = null
}

// ── Expo UI's modifier registry ─────────────────────────────────────────────────────────────

/** Expo UI's modifier registry: a JS modifier ({"$type": name, params...}) as a Compose modifier. */
object ModifierBuilder {
    class Entry(val params: ParamClassSupplier, val apply: (Any) -> Modifier)

    @JvmField val registry = LinkedHashMap<String, Entry>().apply {
        put("fillMaxWidth", Entry(ParamClassSupplier.FILL_MAX_WIDTH) { p -> Modifier.fillMaxWidth((p as FillMaxWidthParams).fraction) })
        put("testID", Entry(ParamClassSupplier.TEST_ID) { p -> TestTagElement((p as TestIDParams).testID) })
    }

    /** The modifiers in order; a type the registry doesn't know is left out. */
    @JvmStatic fun build(
        modifiers: List<Map<String, Any?>>?, layoutScope: Any?, context: AppContext?, parentScope: ComposableScope?,
        composer: UiComposer, changed: Int,
    ): Modifier = modifiers.orEmpty().fold(Modifier as Modifier) { chain, spec ->
        val entry = registry[spec["\$type"]] ?: return@fold chain
        val paramClass = (entry.params.invoke() as kotlin.reflect.KClass<*>).java
        chain then entry.apply(ConverterRegistry.INSTANCE.convert(spec, paramClass, requireNotNull(context))!!)
    }
}

/** Kotlin metadata's extensions (ServiceLoader providers) and their registry. */
object MetadataExtensionRegistry

interface MetadataExtensionProvider
