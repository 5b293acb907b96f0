/*
 * Dispatches a one-argument callback to one of several home-screen navigation actions, chosen by
 * the index fixed at construction. invoke casts its argument to the type that index expects: a
 * collection id string, a TicketType, a message or conversation id, or a Conversation. It calls
 * getClass on that value so a null fails with NullPointerException, then routes through
 * NavigationController, ScreenNavigator or the controller's NavHost. Both conversation branches
 * record a viewed metric through the AppContainer metrics tracker before navigating, and every
 * branch returns Unit.INSTANCE.
 */
package unnamed;

import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.m5.navigation.transitions.EnterTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.ExitTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs;
import io.intercom.android.sdk.models.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeNavigationCallback implements Function1 {
    /**
     * Selects the branch in invoke and so fixes the argument type; an argument of another type
     * throws ClassCastException at the cast.
     */
    public final int caseIndex;
    public final NavigationController navigator;

    public HomeNavigationCallback(NavigationController nav, int i) {
        this.caseIndex = i;
        this.navigator = nav;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.caseIndex;
        NavigationController nav = this.navigator;
        switch (i) {
            case 0:
                // Cases 0, 2 and 3 behave identically: for example, id "42" navigates to route
                // COLLECTION_DETAILS/42 with the same trailing arguments.
                String selectedCollectionId = (String) arg;
                selectedCollectionId.getClass();
                NavigationController.navigate(nav, "COLLECTION_DETAILS/".concat(selectedCollectionId), null, 6);
                return Unit.INSTANCE;
            case 1:
                String collectionId = (String) arg;
                collectionId.getClass();
                // Builds COLLECTION_DETAILS/<id>?startDestination=true. Unlike cases 0, 2 and 3,
                // this branch calls the NavHost directly with a built transition instead of going
                // through the controller helper.
                StringBuilder sb = new StringBuilder();
                sb.append("COLLECTION_DETAILS/");
                sb.append(collectionId);
                sb.append("?startDestination=true");
                NavigationTransition argBuilder = NavigationTransitions.build(new IntArgBuilder(20));
                NavHost navHost = nav.navHost;
                // Fails fast with NullPointerException if the controller's navHost field is null.
                navHost.getClass();
                navHost.navigate(sb.toString(), argBuilder);
                return Unit.INSTANCE;
            case 2:
                String collectionId2 = (String) arg;
                collectionId2.getClass();
                NavigationController.navigate(nav, "COLLECTION_DETAILS/".concat(collectionId2), null, 6);
                return Unit.INSTANCE;
            case 3:
                String collectionId3 = (String) arg;
                collectionId3.getClass();
                NavigationController.navigate(nav, "COLLECTION_DETAILS/".concat(collectionId3), null, 6);
                return Unit.INSTANCE;
            case 4:
                TicketType ticketType = (TicketType) arg;
                ticketType.getClass();
                // Passes null as the third argument and tags the source as home_screen.
                ScreenNavigator.openCreateTicket(nav, ticketType, null, "home_screen");
                return Unit.INSTANCE;
            case 5:
                String messageId = (String) arg;
                messageId.getClass();
                // The message id opens with a slide-up entry and a slide-down exit; the final
                // false is passed straight to openScreen.
                ScreenNavigator.openScreen(nav, messageId, "home", new TransitionArgs(EnterTransitionStyle.SLIDE_UP, ExitTransitionStyle.NULL, EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_DOWN), false);
                return Unit.INSTANCE;
            case 6:
                String conversationId = (String) arg;
                conversationId.getClass();
                IntArgBuilder argBuilder2 = new IntArgBuilder(24);
                NavigationTransition navigationTransition = NavigationTransitions.build(argBuilder2);
                TransitionArgs transitionArgs = new TransitionArgs(EnterTransitionStyle.NONE, ExitTransitionStyle.SLIDE_OUT_RIGHT, 12);
                MetricsTracker metricTracker = AppContainer.Companion.get().metrics();
                // The metric is tracked before openConversation, so it is recorded even if
                // navigation later throws.
                MetricEvent metric = metricTracker.startMetric("viewed", "conversation", "messenger", "home");
                metric.a(conversationId, "conversation_id");
                metricTracker.track(metric);
                ScreenNavigator.openConversation(this.navigator, conversationId, false, navigationTransition, transitionArgs, 14);
                return Unit.INSTANCE;
            // Any caseIndex other than 0 to 6 lands here and expects a Conversation. The id from
            // id feeds both the metric and the navigation.
            default:
                Conversation conversation = (Conversation) arg;
                conversation.getClass();
                String conversationId2 = conversation.getId();
                // Unlike case 6, no NavigationTransition is built (null is passed), and the entry
                // slides in from the left.
                TransitionArgs transitionArgs2 = new TransitionArgs(EnterTransitionStyle.SLIDE_IN_LEFT, ExitTransitionStyle.NULL, EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_OUT_RIGHT);
                MetricsTracker metricTracker2 = AppContainer.Companion.get().metrics();
                MetricEvent metric2 = metricTracker2.startMetric("viewed", "conversation", "messenger", "home");
                metric2.a(conversationId2, "conversation_id");
                metricTracker2.track(metric2);
                ScreenNavigator.openConversation(this.navigator, conversationId2, false, null, transitionArgs2, 14);
                return Unit.INSTANCE;
        }
    }
}
