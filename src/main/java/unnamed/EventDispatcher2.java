/*
 * Routes UI events from a conversation screen into the owning ConversationViewModel, with variant
 * picking how the single event argument is cast and handled. Several variants start a task through
 * CoroutineLauncher.launch on the view model's scope and dispatcher. Variant 1 writes into the
 * events flow, variants 6 and 7 send click metrics through owner.metrics, and variants 8 and 9
 * rewrite the footer part of owner.uiState. Each state write uses a compareAndSet loop that
 * re-reads the current ConversationState and retries until no other writer has changed it in
 * between. Handled events return Unit.INSTANCE.
 */
package unnamed;

import io.intercom.android.sdk.models.Attribute;
import io.intercom.android.sdk.models.Avatar;
import io.intercom.android.sdk.models.AvatarDetails;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.FooterNotice;
import io.intercom.android.sdk.models.Part;
import io.intercom.android.sdk.models.ReplyOption;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher2 implements Function1 {
    /**
     * Values 0 to 10 have their own cases; any other value treats the event as a ReplyOption.
     */
    public final int variant;
    public final ConversationViewModel owner;

    public EventDispatcher2(ConversationViewModel controller, int variant) {
        this.variant = variant;
        this.owner = controller;
    }

    @Override
    public final Object invoke(Object event) {
        // Used as the conversation id in metrics when the current state's conversationId is null.
        String fallbackId = "";
        FooterNotice notice = null;
        Object result = null;
        ConversationViewModel owner = this.owner;
        switch (this.variant) {
            case 0: {
                InputAction action = (InputAction) event;
                action.getClass();
                // Hands the action to an InputActionTask started with the view model's scope and
                // dispatcher; variants 2, 3, 4, 10 and the default follow the same pattern with
                // other tasks.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(owner), owner.dispatcher, null, new InputActionTask(owner, action, null, 6), 2);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) event;
                text.getClass();
                MutableStateFlow events = owner.events;
                StringEvent stringEvent = new StringEvent(text);
                events.getClass();
                // MutableStateFlow keeps only the latest value, so a collector that falls behind
                // may see only the last of several texts.
                events.setValue(stringEvent);
                return Unit.INSTANCE;
            }
            case 2: {
                Part model = (Part) event;
                model.getClass();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(owner), owner.dispatcher, null, new ModelSendTask(owner, model, null), 2);
                return Unit.INSTANCE;
            }
            case 3: {
                Part model = (Part) event;
                model.getClass();
                // Variants 3, 4, 10 and the default all build a ConversationTask, told apart by
                // the payload type and the trailing int (8, 10, 11 and 9).
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, model, null, 8), 2);
                return Unit.INSTANCE;
            }
            case 4: {
                ComposerItem item = (ComposerItem) event;
                item.getClass();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, item, null, 10), 2);
                return Unit.INSTANCE;
            }
            case 5: {
                AttributeInput input = (AttributeInput) event;
                input.getClass();
                Attribute attribute = input.attribute;
                String value = input.value;
                // A null attribute value fails here; attribute itself is passed on unchecked, and
                // the task runs on this.owner, the same object as owner.
                value.getClass();
                ConversationViewModel target = this.owner;
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(target), target.dispatcher, null, new AttributeUpdateTask(target, attribute, value, null, 25), 2);
                return Unit.INSTANCE;
            }
            case 6: {
                String clicked = (String) event;
                clicked.getClass();
                MetricsTracker metrics = owner.metrics;
                String conversationId = ((ConversationState) owner.uiState.getValue()).conversationId;
                // Falls back to fallbackId when the conversation has no id yet, so the metric is
                // always given a conversation_id before it is tracked.
                String id = conversationId != null ? conversationId : fallbackId;
                MetricEvent metric = metrics.startMetric("clicked", clicked, "messenger", "in_conversation");
                metric.a(id, "conversation_id");
                metrics.track(metric);
                return Unit.INSTANCE;
            }
            case 7: {
                HeaderMenuEvent menuEvent = (HeaderMenuEvent) event;
                menuEvent.getClass();
                MetricsTracker metrics = owner.metrics;
                // Each header event sends one "clicked" metric. Items opened from the more menu
                // report "more_menu" as context instead of owner.metricContext(). An unknown event
                // goes to CoroutineUtils.noBranch and returns null if that returns.
                boolean moreMenu = menuEvent instanceof MoreMenuClicked;
                String moreMenuContext = "more_menu";
                if (moreMenu) {
                    metrics.track(metrics.startMetric("clicked", "more_menu", "conversation", owner.metricContext()));
                } else if (menuEvent instanceof MessagesClicked) {
                    metrics.track(metrics.startMetric("clicked", "messages", "conversation", !((MessagesClicked) menuEvent).fromMoreMenu ? owner.metricContext() : moreMenuContext));
                } else if (menuEvent instanceof NewConversationClicked) {
                    metrics.track(metrics.startMetric("clicked", "new_conversation", "conversation", !((NewConversationClicked) menuEvent).fromMoreMenu ? owner.metricContext() : moreMenuContext));
                } else if (menuEvent instanceof TicketsClicked) {
                    metrics.track(metrics.startMetric("clicked", "tickets", "conversation", !((TicketsClicked) menuEvent).fromMoreMenu ? owner.metricContext() : moreMenuContext));
                } else if (menuEvent.equals(StaticMenuEvents.help)) {
                    metrics.track(metrics.startMetric("clicked", "help", "conversation", owner.metricContext()));
                } else if (menuEvent.equals(StaticMenuEvents.poweredBy)) {
                    // The powered-by item is reported under "messenger" and "conversation", unlike
                    // the other items, which use "conversation" plus a context.
                    metrics.track(metrics.startMetric("clicked", "we_run_on_intercom", "messenger", "conversation"));
                } else {
                    if (!(menuEvent instanceof GifInputClicked)) {
                        CoroutineUtils.noBranch();
                        return result;
                    }
                    // GifInputClicked is tested last and, like variant 6, attaches the
                    // conversation id before tracking.
                    String conversationId = ((ConversationState) owner.uiState.getValue()).conversationId;
                    String id = conversationId != null ? conversationId : fallbackId;
                    MetricEvent metric = metrics.startMetric("clicked", "gif_input", "messenger", "in_conversation");
                    metric.a(id, "conversation_id");
                    metrics.track(metric);
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 8: {
                FooterUpdate update = (FooterUpdate) event;
                update.getClass();
                MutableStateFlow uiState = owner.uiState;
                Object current;
                // Writes update.visible into a copy of the latest state, retrying until
                // compareAndSet succeeds, so the reads below see the new flag.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ConversationState.copyWith((ConversationState) current, null, null, null, null, null, null, null, null, null, null, null, null,
                        0, 0, null, null, update.visible, null, null, null, 8126463))) {}
                owner.repository.getClass();
                uiState.getClass();
                boolean visible = update.visible;
                // Read after the visibility write; with no conversation there is no footer notice
                // and the notice branch is skipped.
                Conversation conversation = ((ConversationState) uiState.getValue()).conversation;
                if (conversation != null) {
                    notice = conversation.getFooterNotice();
                    result = notice;
                }
                // A footer notice is shown only when one exists and neither flag blocks it.
                if (result != null && !update.blocksNotice && !update.suppressesNotice) {
                    // Switches to a notice footer only when it is visible and not already a
                    // NoticeFooter, so repeated updates do not rebuild it.
                    if (visible && !(((ConversationState) uiState.getValue()).footerState instanceof NoticeFooter)) {
                        Object expected;
                        ConversationState state;
                        FooterNoticeData noticeData;
                        // The notice data is rebuilt on each retry from the same notice, while the
                        // copy starts from the latest state.
                        do {
                            Object latest;
                            expected = latest = uiState.getValue();
                            state = (ConversationState) latest;
                            String title = notice.getTitle();
                            String body = notice.getBody();
                            // A null body is replaced so FooterNoticeData always receives a
                            // non-null body; the title is passed as returned.
                            if (body == null) {
                                body = "";
                            }
                            AvatarDetails details = notice.getAvatarDetails();
                            Iterable avatarList;
                            List avatars;
                            if (details != null && (avatarList = details.getAvatars()) != null) {
                                // Capacity is the avatar list's size when it is a collection, else
                                // 10; each builder becomes an AvatarItem with false, and missing
                                // avatar details or list give an empty list.
                                ArrayList avatarItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(avatarList, 10));
                                avatars = avatarItems;
                                for (Avatar.Builder builder : (Iterable<Avatar.Builder>) avatarList) {
                                    avatarItems.add(new AvatarItem(builder.build(), false));
                                }
                            } else {
                                avatars = CollectionsKt.emptyList();
                            }
                            noticeData = new FooterNoticeData(title, body, avatars);
                        } while (!uiState.compareAndSet(expected,
                                ConversationState.copyWith(state, null, null, null, null, null, null, null, null, null, null, null, null, 0,
                                0, new NoticeFooter(noticeData), null, false, null, null, null, 8323071)));
                    }
                } else if (visible && !(((ConversationState) uiState.getValue()).footerState instanceof SpacerFooter)) {
                    Object latest;
                    while (!uiState.compareAndSet(latest = uiState.getValue(),
                            ConversationState.copyWith((ConversationState) latest, null, null, null, null, null, null, null, null, null, null, null,
                            null, 0, 0, new SpacerFooter(new Offsets(0, update.offset)), null, false, null, null, null, 8323071))) {}
                }
                // Runs after the branches above: hiding replaces any footer other than
                // HiddenFooter with HiddenFooter.
                if (!visible && !(((ConversationState) uiState.getValue()).footerState instanceof HiddenFooter)) {
                    Object latest;
                    while (!uiState.compareAndSet(latest = uiState.getValue(),
                            ConversationState.copyWith((ConversationState) latest, null, null, null, null, null, null, null, null, null, null, null,
                            null, 0, 0, HiddenFooter.INSTANCE, null, false, null, null, null, 8323071))) {}
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Unboxing means a null event throws NullPointerException.
                int offset = (Integer) event;
                MutableStateFlow uiState = owner.uiState;
                // Only an existing SpacerFooter is resized; with any other footer the offset is
                // ignored. For example, event 24 yields SpacerFooter(Offsets(0, 24)).
                if (((ConversationState) uiState.getValue()).footerState instanceof SpacerFooter) {
                    Object expected;
                    ConversationState state;
                    Offsets offsets;
                    do {
                        Object latest;
                        expected = latest = uiState.getValue();
                        state = (ConversationState) latest;
                        offsets = new Offsets(0, offset);
                    } while (!uiState.compareAndSet(expected,
                            ConversationState.copyWith(state, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0,
                            new SpacerFooter(offsets), null, false, null, null, null, 8323071)));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ComposerAction action = (ComposerAction) event;
                action.getClass();
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, action, null, 11), 2);
                return Unit.INSTANCE;
            }
            default: {
                ReplyOption option = (ReplyOption) event;
                option.getClass();
                // Any variant outside 0 to 10 lands here and expects a ReplyOption.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, option, null, 9), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
