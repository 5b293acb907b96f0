package unnamed;

import io.intercom.android.sdk.metrics.MetricObject;
import io.intercom.android.sdk.models.Attribute;
import io.intercom.android.sdk.models.Avatar$Builder;
import io.intercom.android.sdk.models.AvatarDetails;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.FooterNotice;
import io.intercom.android.sdk.models.ReplyOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each variant expects one event type, and a wrong type fails at the cast. Most variants
 * null-check the event, then launch a task on the controller's scope and dispatcher and return at
 * once.
 */
public final class EventDispatcher2 implements Function1 {
    public final int variant;
    public final ConversationController owner;

    public EventDispatcher2(ConversationController controller, int variant) {
        this.variant = variant;
        this.owner = controller;
    }

    @Override
    public final Object invoke(Object event) {
        String fallbackId = "";
        FooterNotice notice = null;
        Object result = null;
        ConversationController owner = this.owner;
        switch (this.variant) {
            case 0: {
                InputAction action = (InputAction) event;
                action.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), owner.dispatcher, null, new SuspendAction(owner, action, null, 6), 2);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) event;
                text.getClass();
                StateFlowCell events = owner.events;
                StringEvent stringEvent = new StringEvent(text);
                events.getClass();
                // The text is pushed into events as a StringEvent. Nothing is launched.
                events.updateState(null, stringEvent);
                return Unit.INSTANCE;
            }
            case 2: {
                io.intercom.android.sdk.models.j model = (io.intercom.android.sdk.models.j) event;
                model.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), owner.dispatcher, null, new ModelSendTask(owner, model, null), 2);
                return Unit.INSTANCE;
            }
            case 3: {
                io.intercom.android.sdk.models.j model = (io.intercom.android.sdk.models.j) event;
                model.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, model, null, 8), 2);
                return Unit.INSTANCE;
            }
            case 4: {
                ComposerItem item = (ComposerItem) event;
                item.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, item, null, 10), 2);
                return Unit.INSTANCE;
            }
            case 5: {
                AttributeInput input = (AttributeInput) event;
                input.getClass();
                Attribute attribute = input.attribute;
                String value = input.value;
                // value is null-checked but attribute is not.
                value.getClass();
                ConversationController target = this.owner;
                CoroutineLauncher.launch(ScopeProvider.scopeOf(target), target.dispatcher, null, new AttributeUpdateTask(target, attribute, value, null, 25), 2);
                return Unit.INSTANCE;
            }
            case 6: {
                String clicked = (String) event;
                clicked.getClass();
                MetricTracker metrics = owner.metrics;
                String conversationId = ((ConversationUiState) owner.uiState.getValue()).conversationId;
                // A null conversationId is reported as an empty string, so the metric always
                // carries a conversation_id.
                String id = conversationId != null ? conversationId : fallbackId;
                MetricObject metric = metrics.newMetric("clicked", clicked, "messenger", "in_conversation");
                metric.a(id, "conversation_id");
                metrics.track(metric);
                return Unit.INSTANCE;
            }
            case 7: {
                HeaderMenuEvent menuEvent = (HeaderMenuEvent) event;
                menuEvent.getClass();
                MetricTracker metrics = owner.metrics;
                // Each header event sends one "clicked" metric. Items opened from the more menu
                // report "more_menu" as context instead of owner.metricContext(). An unknown event
                // goes to WhenBranches.noMatch and returns null if that returns.
                boolean moreMenu = menuEvent instanceof MoreMenuClicked;
                String moreMenuContext = "more_menu";
                if (moreMenu) {
                    metrics.track(metrics.newMetric("clicked", "more_menu", "conversation", owner.metricContext()));
                } else if (menuEvent instanceof MessagesClicked) {
                    metrics.track(metrics.newMetric("clicked", "messages", "conversation", !((MessagesClicked) menuEvent).fromMoreMenu ? owner.metricContext() : moreMenuContext));
                } else if (menuEvent instanceof NewConversationClicked) {
                    metrics.track(metrics.newMetric("clicked", "new_conversation", "conversation", !((NewConversationClicked) menuEvent).fromMoreMenu ? owner.metricContext() : moreMenuContext));
                } else if (menuEvent instanceof TicketsClicked) {
                    metrics.track(metrics.newMetric("clicked", "tickets", "conversation", !((TicketsClicked) menuEvent).fromMoreMenu ? owner.metricContext() : moreMenuContext));
                } else if (menuEvent.equals(StaticMenuEvents.help)) {
                    metrics.track(metrics.newMetric("clicked", "help", "conversation", owner.metricContext()));
                } else if (menuEvent.equals(StaticMenuEvents.poweredBy)) {
                    metrics.track(metrics.newMetric("clicked", "we_run_on_intercom", "messenger", "conversation"));
                } else {
                    if (!(menuEvent instanceof GifInputClicked)) {
                        WhenBranches.noMatch();
                        return result;
                    }
                    String conversationId = ((ConversationUiState) owner.uiState.getValue()).conversationId;
                    String id = conversationId != null ? conversationId : fallbackId;
                    MetricObject metric = metrics.newMetric("clicked", "gif_input", "messenger", "in_conversation");
                    metric.a(id, "conversation_id");
                    metrics.track(metric);
                }
                result = Unit.INSTANCE;
                return result;
            }
            case 8: {
                FooterUpdate update = (FooterUpdate) event;
                update.getClass();
                StateFlowCell uiState = owner.uiState;
                Object current;
                // Copies the current state with update.visible written into it. The loop retries
                // until no concurrent write lands between the read and the compareAndSet.
                while (!uiState.compareAndSet(current = uiState.getValue(),
                        ConversationUiState.copyWith((ConversationUiState) current, null, null, null, null, null, null, null, null, null, null, null, null,
                        0, 0, null, null, update.visible, null, null, null, 8126463))) {}
                owner.repository.getClass();
                uiState.getClass();
                boolean visible = update.visible;
                // The notice is read from the state after the write above.
                Conversation conversation = ((ConversationUiState) uiState.getValue()).conversation;
                if (conversation != null) {
                    notice = conversation.d();
                    result = notice;
                }
                // A footer notice is shown only when one exists and neither flag blocks it.
                if (result != null && !update.blocksNotice && !update.suppressesNotice) {
                    // A notice footer is built only for a visible update, and only if a
                    // NoticeFooter is not already shown.
                    if (visible && !(((ConversationUiState) uiState.getValue()).footerState instanceof NoticeFooter)) {
                        Object expected;
                        ConversationUiState state;
                        FooterNoticeData noticeData;
                        // Title, body and avatars are rebuilt on every retry. A null body becomes
                        // an empty string, and missing avatar details give an empty list.
                        do {
                            Object latest;
                            expected = latest = uiState.getValue();
                            state = (ConversationUiState) latest;
                            String title = notice.c();
                            String body = notice.b();
                            if (body == null) {
                                body = "";
                            }
                            AvatarDetails details = notice.a();
                            Iterable avatarList;
                            List avatars;
                            if (details != null && (avatarList = details.b()) != null) {
                                ArrayList avatarItems = new ArrayList<>(CollectionUtils.sizeOrDefault(avatarList, 10));
                                avatars = avatarItems;
                                for (Avatar$Builder builder : (Iterable<Avatar$Builder>) avatarList) {
                                    avatarItems.add(new AvatarItem(builder.a(), false));
                                }
                            } else {
                                avatars = EmptyListInstance.EMPTY;
                            }
                            noticeData = new FooterNoticeData(title, body, avatars);
                        } while (!uiState.compareAndSet(expected,
                                ConversationUiState.copyWith(state, null, null, null, null, null, null, null, null, null, null, null, null, 0,
                                0, new NoticeFooter(noticeData), null, false, null, null, null, 8323071)));
                    }
                } else if (visible && !(((ConversationUiState) uiState.getValue()).footerState instanceof SpacerFooter)) {
                    Object latest;
                    while (!uiState.compareAndSet(latest = uiState.getValue(),
                            ConversationUiState.copyWith((ConversationUiState) latest, null, null, null, null, null, null, null, null, null, null, null,
                            null, 0, 0, new SpacerFooter(new Offsets(0, update.offset)), null, false, null, null, null, 8323071))) {}
                }
                // Independent of the notice branches: any update that is not visible switches to
                // HiddenFooter unless one is already set.
                if (!visible && !(((ConversationUiState) uiState.getValue()).footerState instanceof HiddenFooter)) {
                    Object latest;
                    while (!uiState.compareAndSet(latest = uiState.getValue(),
                            ConversationUiState.copyWith((ConversationUiState) latest, null, null, null, null, null, null, null, null, null, null, null,
                            null, 0, 0, HiddenFooter.INSTANCE, null, false, null, null, null, 8323071))) {}
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Unboxing throws on a null event. Only an existing SpacerFooter gets the new
                // offset; other footers ignore it.
                int offset = (Integer) event;
                StateFlowCell uiState = owner.uiState;
                if (((ConversationUiState) uiState.getValue()).footerState instanceof SpacerFooter) {
                    Object expected;
                    ConversationUiState state;
                    Offsets offsets;
                    do {
                        Object latest;
                        expected = latest = uiState.getValue();
                        state = (ConversationUiState) latest;
                        offsets = new Offsets(0, offset);
                    } while (!uiState.compareAndSet(expected,
                            ConversationUiState.copyWith(state, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0,
                            new SpacerFooter(offsets), null, false, null, null, null, 8323071)));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ComposerAction action = (ComposerAction) event;
                action.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, action, null, 11), 2);
                return Unit.INSTANCE;
            }
            default: {
                ReplyOption option = (ReplyOption) event;
                option.getClass();
                CoroutineLauncher.launch(ScopeProvider.scopeOf(owner), owner.dispatcher, null, new ConversationTask(owner, option, null, 9), 2);
                return Unit.INSTANCE;
            }
        }
    }
}
