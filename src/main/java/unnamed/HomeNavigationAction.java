/*
 * Wraps navigation actions as a Kotlin Function0 so each can be passed as a callback. invoke reads
 * caseId once and runs one branch against the stored NavigationController. Several branches first
 * record a metric through AppContainer's metrics tracker and then open a screen through
 * ScreenNavigator. One branch recomputes whether back navigation is possible, and any unlisted
 * caseId builds a NavigationSession. Every branch except the default returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;

import io.intercom.android.sdk.m5.navigation.transitions.EnterTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.ExitTransitionStyle;
import io.intercom.android.sdk.m5.navigation.transitions.TransitionArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Each caseId selects one navigation action run against the same controller.
public final class HomeNavigationAction implements Function0 {
    /**
     * Values 0 to 8 pick a listed branch; any other value, negatives included, falls to the
     * default.
     */
    public final int caseId;
    public final NavigationController viewModel;

    public HomeNavigationAction(NavigationController navigationController, int i) {
        this.caseId = i;
        this.viewModel = navigationController;
    }

    @Override
    public final Object invoke() {
        // Starts false, so case 8 publishes false unless both of its checks pass.
        boolean canGoBack = false;
        NavigationController navigationController = this.viewModel;
        switch (this.caseId) {
            case 0:
                MetricsTracker tracker = AppContainer.instance.services().metrics();
                // Same metric as case 6 except the last label, from_conversation here and home
                // there, so tracking can tell the two entry points apart.
                tracker.track(tracker.startMetric("viewed", "new_conversation", "messenger", "from_conversation"));
                ScreenNavigator.openNewConversation(navigationController, false, null, null, 7);
                return Unit.INSTANCE;
            case 1:
                MetricsTracker messagesTracker = AppContainer.instance.services().metrics();
                messagesTracker.track(messagesTracker.startMetric("clicked", "messages", "messenger", "home"));
                // The first style slides in from the left and the fourth slides out right; the
                // other two are NULL. Cases 2 and 3 pass the same four styles.
                ScreenNavigator.openMessages(navigationController, new TransitionArgs(EnterTransitionStyle.SLIDE_IN_LEFT, ExitTransitionStyle.NULL, EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_OUT_RIGHT), false);
                return Unit.INSTANCE;
            case 2:
                MetricsTracker helpTracker = AppContainer.instance.services().metrics();
                helpTracker.track(helpTracker.startMetric("clicked", "help", "messenger", "home"));
                ScreenNavigator.openHelpCenter(navigationController, new TransitionArgs(EnterTransitionStyle.SLIDE_IN_LEFT, ExitTransitionStyle.NULL, EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_OUT_RIGHT), false);
                return Unit.INSTANCE;
            case 3:
                ScreenNavigator.navigateWithTransition(navigationController, new TransitionArgs(EnterTransitionStyle.SLIDE_IN_LEFT, ExitTransitionStyle.NULL, EnterTransitionStyle.NULL, ExitTransitionStyle.SLIDE_OUT_RIGHT), false);
                return Unit.INSTANCE;
            case 4:
                navigationController.navHost.navigate("MESSAGES", NavigationTransitions.build(new IntArgBuilder(23)));
                return Unit.INSTANCE;
            case 5:
                NavigationTransition transition = NavigationTransitions.build(new IntArgBuilder(25));
                TransitionArgs transitionArgs = new TransitionArgs(EnterTransitionStyle.NONE, ExitTransitionStyle.SLIDE_OUT_RIGHT, 12);
                // getClass() throws NullPointerException on a null controller, so a null
                // controller fails here rather than inside openConversation.
                navigationController.getClass();
                ScreenNavigator.openConversation(navigationController, null, false, transition, transitionArgs, 11);
                return Unit.INSTANCE;
            case 6:
                MetricsTracker homeTracker = AppContainer.instance.services().metrics();
                homeTracker.track(homeTracker.startMetric("viewed", "new_conversation", "messenger", "home"));
                ScreenNavigator.openNewConversation(navigationController, false, null, new TransitionArgs(EnterTransitionStyle.SLIDE_IN_LEFT, ExitTransitionStyle.SLIDE_OUT_RIGHT, 12), 3);
                return Unit.INSTANCE;
            case 7:
                NavigationController.navigate(navigationController, "HELP_CENTER", null, 6);
                return Unit.INSTANCE;
            case 8:
                // Both checks must hold: with backEnabled true but a stack size of 1, canGoBack
                // stays false.
                if (navigationController.backEnabled && navigationController.backStackSize() > 1) {
                    canGoBack = true;
                }
                // Written on every call, so an earlier true is overwritten once the conditions no
                // longer hold.
                navigationController.canGoBackState.setValue(canGoBack);
                return Unit.INSTANCE;
            default:
                Context context = navigationController.context;
                NavigatorRegistry navigatorRegistry = navigationController.navHost.navigatorRegistry;
                // These getClass() calls only force a NullPointerException when the context or
                // registry is null; their results are discarded.
                context.getClass();
                navigatorRegistry.getClass();
                // Unlike the other branches this returns a new object rather than Unit, so callers
                // cannot assume a Unit result.
                return new NavigationSession();
        }
    }
}
