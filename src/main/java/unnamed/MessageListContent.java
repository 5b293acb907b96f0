/*
 * Composable body of a message list screen, called with padding metrics, the composer and change
 * bits. It branches on the list state. Loading draws a placeholder, an error draws an item wired
 * to onBack, and a loaded state builds a full-width box holding the message list plus an optional
 * footer, either a counter badge or suggestion chips. Callbacks passed to the list and footers are
 * remembered and rebuilt only when their captured inputs change. A state or footer of any other
 * type throws through unexpectedBranch.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.TestTagElementKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MessageListContent implements ComposableContent2 {
    public final Function0 onBack;
    public final MessageListState state;
    public final LazyListState listState;
    public final LazyListState scrollState;
    public final ContentPadding contentPadding;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onItemVisible;
    public final Function1 onItemSwipe;
    public final Function1 onReplyClick;
    public final Function1 onLinkClick;
    public final Function0 onRetry;
    public final Function1 onCopy;
    public final Function1 onShare;
    public final Function2 onAction;
    public final PagerState pagerState;
    public final CoroutineScope inputState;
    public final MutableState onScrollStart;
    public final MutableState onScrollEnd;
    public final Function0 onLoadMore;
    public final ItemSpacing itemSpacing;
    public final Function1 onVisibilityChange;

    public MessageListContent(MessageListState state, Function0 onBack, LazyListState listState, LazyListState scrollState, ContentPadding contentPadding, Function1 onItemClick, Function1 onItemLongClick, Function1 onItemVisible, Function1 onItemSwipe, Function1 onReplyClick, Function1 onLinkClick, Function0 onRetry, Function1 onCopy, Function1 onShare, Function2 onAction, PagerState pagerState, CoroutineScope inputState, MutableState onScrollStart, MutableState onScrollEnd, Function0 onLoadMore, ItemSpacing itemSpacing, Function1 onVisibilityChange) {
        this.state = state;
        this.onBack = onBack;
        this.listState = listState;
        this.scrollState = scrollState;
        this.contentPadding = contentPadding;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onItemVisible = onItemVisible;
        this.onItemSwipe = onItemSwipe;
        this.onReplyClick = onReplyClick;
        this.onLinkClick = onLinkClick;
        this.onRetry = onRetry;
        this.onCopy = onCopy;
        this.onShare = onShare;
        this.onAction = onAction;
        this.pagerState = pagerState;
        this.inputState = inputState;
        this.onScrollStart = onScrollStart;
        this.onScrollEnd = onScrollEnd;
        this.onLoadMore = onLoadMore;
        this.itemSpacing = itemSpacing;
        this.onVisibilityChange = onVisibilityChange;
    }

    @Override
    public final Object invoke(Object metricsValue, Object composerValue, Object changedValue) {
        FloatMetrics floatMetrics = (FloatMetrics) metricsValue;
        UiComposer composerState = (UiComposer) composerValue;
        int intValue = ((Number) changedValue).intValue();
        BiasAlignment biasAlignment = Alignments.footer;
        floatMetrics.getClass();
        // When the caller left bits 2 and 4 (mask 6) unset, the composer is asked whether the
        // metrics changed, and 4 (changed) or 2 (unchanged) is recorded.
        if ((intValue & 6) == 0) {
            intValue |= ((UiComposerImpl) composerState).changed(floatMetrics) ? 4 : 2;
        }
        // Skipping needs values 2 and 16 set with 1 clear. For example, 18 gives 18 & 19 = 18 and
        // may skip, while 20 gives 16 and runs the body.
        if ((intValue & 19) == 18) {
            UiComposerImpl composer = (UiComposerImpl) composerState;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        MessageListState messageListState = this.state;
        // Each branch opens its own replace group with a distinct key, so the composer can tell
        // which branch produced the content between recompositions.
        if (messageListState instanceof MessageListLoading) {
            ((UiComposerImpl) composerState).startReplaceGroup(-13901777);
            LoadingPlaceholder.Content(ListDiffer.applyPadding(Modifier.Companion, floatMetrics), (UiComposerImpl) composerState, 0);
            ((UiComposerImpl) composerState).end(false);
        } else if (messageListState instanceof MessageListError) {
            ((UiComposerImpl) composerState).startReplaceGroup(-13674485);
            MessageListComponents.ExpandableItem((MessageListError) messageListState, this.onBack, ListDiffer.applyPadding(Modifier.Companion, floatMetrics), (UiComposerImpl) composerState, 0);
            ((UiComposerImpl) composerState).end(false);
        } else if (messageListState instanceof MessageListLoaded) {
            ((UiComposerImpl) composerState).startReplaceGroup(-13143796);
            // The loaded branch emits a Box layout node directly. It materializes the full-width
            // modifier and creates or reuses the node. It then sets the measure policy, local map
            // and key hash, runs the init step, and sets the modifier last.
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            MeasurePolicy layoutPolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxDefault, false);
            UiComposerImpl composer2 = (UiComposerImpl) composerState;
            int hashCode = Long.hashCode(composer2.compoundKeyHash);
            LocalValueMap locals = composer2.currentLocalMap();
            Modifier withModifier = ModifierMaterializer.materialize(composer2, fillModifier);
            Function0 nodeFactory = UiNodeOps.nodeFactory;
            composer2.startReusableNode();
            // The node is created only while the composer is inserting new content, and the
            // existing node is reused on later recompositions.
            if (composer2.inserting) {
                composer2.createNode(nodeFactory);
            } else {
                composer2.useNode();
            }
            NodeUpdater.set(composer2, layoutPolicy, UiNodeOps.setMeasurePolicy);
            NodeUpdater.set(composer2, locals, UiNodeOps.setLocalMap);
            NodeUpdater.set(composer2, hashCode, UiNodeOps.setKeyHash);
            NodeUpdater.init(composer2, UiNodeOps.initNode);
            NodeUpdater.set(composer2, withModifier, UiNodeOps.setModifier);
            MessageListLoaded loaded = (MessageListLoaded) this.state;
            MessageListDetails details = loaded.details;
            // inputShown and compactInput both test for InputShown, and they feed different
            // parameters of the list.
            boolean inputShown = details.inputMode instanceof InputShown;
            MessageFooter footer = loaded.footer;
            boolean statusActive = details.status instanceof ActiveStatus;
            Modifier aligned = BoxScopeInstance.INSTANCE.align(Modifier.Companion, Alignments.content);
            UiComposerImpl composer3 = (UiComposerImpl) composerState;
            // The layout direction is read only when input is shown, so that read sits inside its
            // own group.
            composer3.startReplaceGroup(-849083091);
            boolean compactInput = details.inputMode instanceof InputShown;
            FloatMetrics floatMetrics2 = floatMetrics;
            if (compactInput) {
                // Keep the bottom padding clear of the send button
                LayoutDirection layoutDirection = (LayoutDirection) composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                float start = ListDiffer.startPadding(floatMetrics, layoutDirection);
                float maximum = floatMetrics.getMaximum();
                float end = ListDiffer.endPadding(floatMetrics, layoutDirection);
                // The last metric is the minimum less the send button size, clamped at zero. A
                // minimum of 80 with a 48 button gives 32, and a minimum of 30 gives 0.
                float minimum = floatMetrics.getMinimum() - AnswerInputSectionKt.getSendButtonSize();
                float bottom = minimum < 0.0f ? 0.0f : minimum;
                floatMetrics2 = new FixedMetrics(start, maximum, end, bottom);
            }
            composer3.end(false);
            // The padded, aligned modifier is tagged "message list" so UI tests can find it.
            Modifier listModifier = TestTagElementKt.testTag(ListDiffer.applyPadding(aligned, floatMetrics2), "message list");
            composer3.startReplaceGroup(1462038784);
            Function2 action = this.onAction;
            boolean handlerChanged = composer3.changed(action);
            PagerState pager = this.pagerState;
            boolean handlerChanged2 = handlerChanged | composer3.changed(pager);
            CoroutineScope scope = this.inputState;
            boolean handlerChanged3 = handlerChanged2 | composer3.changedInstance(scope);
            MutableState scrollStart = this.onScrollStart;
            boolean handlerChanged4 = handlerChanged3 | composer3.changed(scrollStart);
            MutableState scrollEnd = this.onScrollEnd;
            boolean handlerChanged5 = handlerChanged4 | composer3.changed(scrollEnd);
            // The action handler is rebuilt on first composition, when the slot holds the empty
            // sentinel, or when any of its five captured inputs changed. Otherwise the stored
            // instance is reused, so the list gets a stable callback.
            Object handlerValue = composer3.rememberedValue();
            if (handlerChanged5 || handlerValue == ComposerSentinels.empty) {
                handlerValue = new MessageActionHandler(action, pager, scope, scrollEnd, scrollStart);
                composer3.updateRememberedValue(handlerValue);
            }
            Function2 onMessageAction = (Function2) handlerValue;
            composer3.end(false);
            // The list gets the padded, tagged modifier, the remembered action handler, and the
            // InputShown and ActiveStatus flags.
            MessageListView.Content(loaded.messages, this.listState, this.scrollState, listModifier, this.contentPadding, this.onItemClick, this.onItemLongClick, this.onItemVisible, this.onItemSwipe, this.onReplyClick, this.onLinkClick, this.onRetry, this.onCopy, inputShown, this.onShare, statusActive, onMessageAction, compactInput, this.onLoadMore, composer3, 0, 0);
            UiComposerImpl composer4 = (UiComposerImpl) composerState;
            if (footer instanceof CounterFooter) {
                composer4.startReplaceGroup(-1920717696);
                // The badge sits at the footer alignment, padded with 24, 8, 24 and the metrics
                // minimum.
                Modifier badgeModifier = BoxScopeInstance.INSTANCE.align(ListDiffer.applySidePadding(Modifier.Companion, 24.0f, 8.0f, 24.0f, floatMetrics.getMinimum()), biasAlignment);
                int count = ((CounterFooter) footer).counter.count;
                Integer valueOf = Integer.valueOf(count);
                // A count of zero or less gives no label, and a count of 5 gives "5".
                if (count <= 0) {
                    valueOf = null;
                }
                String label = valueOf != null ? valueOf.toString() : null;
                composer4.startReplaceGroup(159743073);
                // The theme colors are read twice, each in its own group. The badge takes the
                // highlight color and the contrast color of that highlight.
                ThemeColors colors = (ThemeColors) composer4.consume(ThemeFactory.localColors);
                composer4.end(false);
                long color = colors.highlight;
                composer4.startReplaceGroup(159743073);
                ThemeColors colors2 = (ThemeColors) composer4.consume(ThemeFactory.localColors);
                composer4.end(false);
                long contentColor = ColorMath.contrastOf(colors2.highlight);
                composer4.startReplaceGroup(1462064113);
                // The badge click handler is remembered like the list handler. It is rebuilt when
                // inputState, state, contentPadding, itemSpacing or onVisibilityChange changed.
                boolean badgeChanged = composer4.changedInstance(this.inputState) | composer4.changedInstance(this.state) | composer4.changed(this.contentPadding);
                ItemSpacing spacing = this.itemSpacing;
                boolean badgeChanged2 = badgeChanged | composer4.changed(spacing);
                Function1 visibilityChange = this.onVisibilityChange;
                boolean badgeChanged3 = badgeChanged2 | composer4.changed(visibilityChange);
                Object badgeValue = composer4.rememberedValue();
                if (badgeChanged3 || badgeValue == ComposerSentinels.empty) {
                    badgeValue = new StateActions(this.inputState, this.state, this.contentPadding, spacing, visibilityChange, 3);
                    composer4.updateRememberedValue(badgeValue);
                }
                Function0 onBadgeClick = (Function0) badgeValue;
                composer4.end(false);
                CounterBadge.Content(badgeModifier, 0L, 0L, label, color, contentColor, onBadgeClick, composer4, 0);
                composer4.end(false);
            } else if (footer instanceof SuggestionFooter) {
                composer4.startReplaceGroup(-1918018433);
                SuggestionGroup group = ((SuggestionFooter) footer).suggestions;
                // The chips are padded through the defaults variant, with 0 in place of the
                // badge's 8 as the second value, at the same footer alignment.
                Modifier chipsModifier = BoxScopeInstance.INSTANCE.align(ListDiffer.applySidePaddingDefaults(Modifier.Companion, 24.0f, 0.0f, 24.0f, floatMetrics.getMinimum(), 2), biasAlignment);
                composer4.startReplaceGroup(1462174500);
                // The suggestion click handler depends only on inputState and contentPadding.
                boolean chipsChanged = composer4.changedInstance(this.inputState) | composer4.changed(this.contentPadding);
                Object chipsValue = composer4.rememberedValue();
                if (chipsChanged || chipsValue == ComposerSentinels.empty) {
                    chipsValue = new FooterActions(this.inputState, this.contentPadding, 0);
                    composer4.updateRememberedValue(chipsValue);
                }
                Function0 onSuggestionClick = (Function0) chipsValue;
                composer4.end(false);
                SuggestionChips.Content(chipsModifier, group.title, group.items, onSuggestionClick, composer4, 0);
                composer4.end(false);
            } else {
                // An EmptyFooter still opens and closes a keyed group, so every footer kind leaves
                // a group at this position.
                if (!(footer instanceof EmptyFooter)) {
                    throw StringPrefixer.unexpectedBranch(1462059624, composer4, false);
                }
                composer4.startReplaceGroup(-1916844091);
                composer4.end(false);
            }
            // Closes the node begun by startReusableNode, and the end call after it closes the
            // loaded branch's replace group.
            composer4.end(true);
            ((UiComposerImpl) composerState).end(false);
        } else {
            // Any state other than loading, error or loaded fails here.
            throw StringPrefixer.unexpectedBranch(-554632679, (UiComposerImpl) composerState, false);
        }
        return Unit.INSTANCE;
    }
}
