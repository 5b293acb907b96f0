package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import finance.clapp.app.R
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.models.ReplyOption

// The conversation's message list (MessageListContent): its states and the composables it shows.

/** A composable lambda with one argument (the scaffold's padding). */
interface ComposableContent2 : Function3<Any?, Any?, Any?, Any?>

sealed class MessageListState
object MessageListLoading : MessageListState()
/** The list could not be loaded; [onRetry] loads it again. */
class MessageListError(val message: TextSource, val onRetry: (() -> Unit)? = null) : MessageListState()
class MessageListLoaded(
    @JvmField val details: MessageListDetails, @JvmField val footer: MessageFooter, @JvmField val messages: List<Any?>,
    val networkState: NetworkState = NetworkState.Idle,
    /** The GIF sheet's search results. */
    val gifs: List<Block> = emptyList(),
) : MessageListState() {
    val composerMode: ComposerMode get() = details.inputMode as? ComposerMode ?: DefaultComposerMode
}

/** How the composer shows ([inputMode], InputShown when it takes text) and the conversation's [status]. */
class MessageListDetails(@JvmField val inputMode: Any?, @JvmField val status: Any?)
/** How the composer shows. */
interface ComposerMode
object InputShown : ComposerMode
object DefaultComposerMode : ComposerMode

/** What sits under the list: a count of new messages, suggested replies or nothing. */
sealed class MessageFooter
class Counter(@JvmField val count: Int)
class CounterFooter(@JvmField val counter: Counter) : MessageFooter()
class SuggestionGroup(@JvmField val title: String, @JvmField val items: List<Any?>)
/** A reply option as a chip: a click hands it to [onSelect]. */
class ReplySuggestion(val option: ReplyOption, val onSelect: Function1<Any?, Any?>) {
    override fun toString() = option.text.orEmpty()
}
class SuggestionFooter(@JvmField val suggestions: SuggestionGroup) : MessageFooter()
object EmptyFooter : MessageFooter()

/** The FixedMetrics of four paddings (Compose's PaddingValues): top is the maximum, bottom the minimum. */
class FixedMetrics(private val start: Float, private val top: Float, private val end: Float, private val bottom: Float) : FloatMetrics {
    override fun getMaximum() = top
    override fun getMinimum() = bottom
    override fun getStartOffset(position: Position) = if (position == LayoutDirection.Rtl) end else start
    override fun getEndOffset(position: Position) = if (position == LayoutDirection.Rtl) start else end
}

object LoadingPlaceholder {
    @JvmStatic fun Content(modifier: Modifier, composer: UiComposer, changed: Int) = Layout("LoadingPlaceholder", modifier)
}

object MessageListComponents {
    /** The error, as the messenger's error item (SheetUtils.ExpandableItem) with its retry action. */
    @JvmStatic fun ExpandableItem(error: MessageListError, onBack: () -> Unit, modifier: Modifier, composer: UiComposer, changed: Int) =
        SheetUtils.ExpandableItem(ExpandableItemState(true), error.onRetry ?: onBack, modifier, composer, 0)
}

/** A part's text: its blocks' texts, a line each. */
fun partText(part: Part) = part.blocks.joinToString("\n") { it["text"]?.toString().orEmpty() }

/** A part's links: a block's linkUrl, or its url where the block is a link. */
fun partLinks(part: Part) = part.blocks.mapNotNull { (it["linkUrl"] ?: it["url"].takeIf { _ -> it["type"] == "link" })?.toString() }

@Suppress("UNCHECKED_CAST")
object MessageListView {
    /**
     * The messages: each part as its text with its links ([onLinkClick]), the fields of a form it asks
     * for, each with a submit that hands [onReplyClick] the AttributeInput, Copy ([onCopy]) and, when
     * its send failed, Retry ([onItemClick]); anything else as its string.
     */
    @JvmStatic fun Content(
        messages: List<Any?>, listState: LazyListState, scrollState: LazyListState, modifier: Modifier, contentPadding: ContentPadding?,
        onItemClick: Function1<*, *>?, onItemLongClick: Function1<*, *>?, onItemVisible: Function1<*, *>?, onItemSwipe: Function1<*, *>?,
        onReplyClick: Function1<*, *>?, onLinkClick: Function1<*, *>?, onRetry: (() -> Any?)?, onCopy: Function1<*, *>?, inputShown: Boolean,
        onShare: Function1<*, *>?, statusActive: Boolean, onMessageAction: Function2<*, *, *>, compactInput: Boolean, onLoadMore: (() -> Any?)?,
        composer: UiComposer, changed: Int, changed1: Int,
    ) = Column(modifier) {
        // What is typed in the forms' fields, by attribute.
        val values = remember { mutableStateOf(mapOf<String, String>()) }
        for (message in messages) {
            if (message !is Part) {
                Text(message.toString())
                continue
            }
            Text(partText(message))
            for (link in partLinks(message)) Text(link, Modifier.clickable(null, null) { (onLinkClick as Function1<Any?, Any?>?)?.invoke(link) })
            for (attribute in message.form?.takeUnless { it.submitted }?.attributes.orEmpty().filterNot { it.isSubmitted }) {
                val value = values.value[attribute.identifier].orEmpty()
                Text(attribute.name)
                BasicTextField(TextFieldValue(value), { values.value += attribute.identifier to it.text })
                Text(stringResource(R.string.intercom_submit), Modifier.clickable(null, null) {
                    (onReplyClick as Function1<Any?, Any?>?)?.invoke(AttributeInput(attribute, value))
                })
            }
            Text(stringResource(android.R.string.copy), Modifier.clickable(null, null) { (onCopy as Function1<Any?, Any?>?)?.invoke(message) })
            if (message.messageState == Part.MessageState.FAILED) {
                Text(stringResource(R.string.intercom_retry), Modifier.clickable(null, null) { (onItemClick as Function1<Any?, Any?>?)?.invoke(message) })
            }
        }
    }
}

object CounterBadge {
    @JvmStatic fun Content(modifier: Modifier, size: Long, offset: Long, label: String?, color: Long, contentColor: Long, onClick: () -> Any?,
        composer: UiComposer, changed: Int) = Layout("CounterBadge(${label.orEmpty()})", modifier.clickable(null, null) { onClick() })
}

object SuggestionChips {
    @JvmStatic fun Content(modifier: Modifier, title: String, items: List<Any?>, onClick: () -> Any?, composer: UiComposer, changed: Int) =
        Row(modifier) {
            Text(title)
            for (item in items) Text(item.toString(), Modifier.clickable(null, null) {
                (item as? ReplySuggestion)?.let { it.onSelect(it.option) }
                onClick()
            })
        }
}

// The list's callbacks, lambdas whose bodies are not in this repository: they only hold their arguments.
class MessageActionHandler(val action: Function2<*, *, *>?, val pager: Any?, val scope: Any?, val scrollEnd: Any?, val scrollStart: Any?) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) = Unit
}

class StateActions(val scope: Any?, val state: Any?, val padding: Any?, val spacing: Any?, val onVisibilityChange: Any?, val kind: Int) : Function0<Unit> {
    override fun invoke() = Unit
}

class FooterActions(val scope: Any?, val padding: Any?, val kind: Int) : Function0<Unit> {
    override fun invoke() = Unit
}
