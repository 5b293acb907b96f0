/*
 * Counts the app's started activities and acts only when the count moves to or from zero. The
 * first start opens a visit on the container's session store. The last stop replaces its visit
 * state with VisitState(null, true, false). Callbacks do nothing until attach supplies a
 * container, and only the first attach registers the tracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Starts a visit when the app comes to the foreground and ends it when the last activity stops. */
public final class SessionTracker implements Application.ActivityLifecycleCallbacks {
    public static SessionTracker instance;

    private int started;
    private AppContainer container;

    public void attach(AppContainer container, Application application) {
        // A second registration would deliver each callback twice and double-count started, so
        // later calls only swap the container.
        if (this.container == null) {
            application.registerActivityLifecycleCallbacks(this);
        }
        this.container = container;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (container == null) return;
        ConversationsViewModel store = container.sessionStore();
        // Coming back after the app was in the background resumes the session.
        if (started++ == 0) {
            store.startVisit(store.getVisit().getValue().isResumed() ? VisitReason.RESUME : VisitReason.APP_OPEN);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (container == null) return;
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and never hits 0.
        if (--started == 0) {
            container.sessionStore().getVisitState().setValue(new VisitState(null, true, false));
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
