package unnamed

import kotlin.coroutines.Continuation

/** Where a bottom sheet rests. */
enum class SheetValue { Hidden, Expanded, PartiallyExpanded }

/** The values a sheet can rest at. */
class SheetAnchors(private val values: Collection<SheetValue>) {
    fun hasAnchorFor(value: SheetValue) = value in values
}

/** A sheet's value moving between its anchors (Compose's AnchoredDraggableState). */
class AnchoredState(private val anchors: SheetAnchors) {
    /** The value's ordinal: a composition that reads the value is recomposed when it changes. */
    private val ordinal = IntStateBase(SheetValue.Hidden.ordinal)

    val currentValue: SheetValue get() = SheetValue.entries[ordinal.intValue]

    fun getAnchors() = anchors

    /** Moves to target when it is an anchor; nothing animates here, so the move ends at once. */
    fun animateTo(target: SheetValue) {
        if (anchors.hasAnchorFor(target)) ordinal.intValue = target.ordinal
    }
}

/** Material3's SheetState: a modal bottom sheet's value, starting Hidden. */
class SheetState(anchors: Collection<SheetValue>, @JvmField val confirmValueChange: (SheetValue) -> Boolean) {
    @JvmField
    val anchoredState = AnchoredState(SheetAnchors(anchors))

    val currentValue get() = anchoredState.currentValue

    val isVisible get() = currentValue != SheetValue.Hidden

    fun expand() = anchoredState.animateTo(SheetValue.Expanded)

    fun partialExpand() = anchoredState.animateTo(SheetValue.PartiallyExpanded)

    /** Opens the sheet, part way when it can rest there. */
    fun show() = anchoredState.animateTo(
        if (anchoredState.getAnchors().hasAnchorFor(SheetValue.PartiallyExpanded)) SheetValue.PartiallyExpanded else SheetValue.Expanded,
    )

    fun hide() = anchoredState.animateTo(SheetValue.Hidden)
}

/**
 * The sheet moves that SheetStateAction and ModalSheetContent launch, a suspend block (scope,
 * continuation) by kind: 2 expands, 3 and 7 show, 9 partially expands, 6, 8 and 10 hide.
 */
class SheetTransition(@JvmField val state: SheetState, completion: Continuation<*>?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        when (kind) {
            2 -> state.expand()
            3, 7 -> state.show()
            9 -> state.partialExpand()
            else -> state.hide()
        }
        return Unit
    }
}

/** When a hide has finished: onDone runs if the sheet is no longer showing. */
class SheetStateCallback(@JvmField val state: SheetState, @JvmField val onDone: () -> Unit, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!state.isVisible) onDone()
    }
}

/** Kind 9: when a job has finished, onDone runs. */
class UnitCallback(@JvmField val kind: Int, @JvmField val onDone: () -> Unit) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = onDone()
}

/** Kind 27: Material's default confirmValueChange, which lets the sheet move anywhere. */
class IndexedFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = true
}

object SheetStates {
    /** The sheet's state, made once for its place in the composition. */
    @JvmStatic
    fun rememberState(anchors: Collection<SheetValue>, confirmValueChange: (SheetValue) -> Boolean, composer: UiComposer, changed: Int, defaults: Int): SheetState {
        val c = composer as UiComposerImpl
        var state = c.rememberedValue()
        if (state === ComposerSentinels.empty) {
            state = SheetState(anchors, confirmValueChange)
            c.updateRememberedValue(state)
        }
        return state as SheetState
    }
}

/** A sheet's outline: the radius of each corner, in dp. */
data class SheetShape(val topStart: Float, val topEnd: Float, val bottomEnd: Float, val bottomStart: Float)

/** How the sheet's window behaves: whether it takes focus and whether Back dismisses it. */
class SheetProperties(@JvmField val isFocusable: Boolean, @JvmField val shouldDismissOnBackPress: Boolean)
