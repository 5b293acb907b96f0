// Stand-in for androidx.fragment.app.Fragment (fragment): a screen piece that its FragmentManager
// creates, whose view it inflates and attaches to the activity's container.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    FragmentManager fragmentManager;
    FragmentActivity host;
    View view;
    String tag;
    /** The fragment's unique id, as results are addressed to it. */
    final String mWho = java.util.UUID.randomUUID().toString();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // AndroidX throws when the fragment has no fragment manager; this stub always returns the
        // store.
        return viewModelStore;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    /** A result of an activity this fragment started. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        return view;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    /** Runs the fragment up to started, its view in the container (as FragmentManager moves it). */
    void performAdd(FragmentManager manager, FragmentActivity activity, ViewGroup container) {
        fragmentManager = manager;
        host = activity;
        // This stub has no onCreate, onStart or onResume for subclasses, so only the lifecycle
        // events mark these steps, unlike AndroidX.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        view = onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            if (container != null) container.addView(view);
            onViewCreated(view, null);
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /** Takes the fragment down: its view leaves the container, its view models are cleared. */
    void performRemove() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            onDestroyView();
            view = null;
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        viewModelStore.clear();
        // Unlike AndroidX, which also drops the fragment manager on detach, this stub keeps it, so
        // getParentFragmentManager still returns it.
        host = null;
    }
}
