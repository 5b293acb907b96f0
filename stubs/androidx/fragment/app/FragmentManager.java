// Stand-in for androidx.fragment.app.FragmentManager (fragment): runs transactions on the host
// activity's views and hands fragment results to their listeners (or keeps them until one is set).
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {
    private final FragmentActivity host;
    private final List<Fragment> added = new ArrayList<>();
    private final Map<String, Bundle> results = new HashMap<>();
    private final Map<String, FragmentResultListener> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<FragmentTransaction> pending = new ArrayList<>();
    /** Fragments that started an activity for a result, latest last. */
    public final java.util.ArrayDeque<Object> mLaunchedFragments = new java.util.ArrayDeque<>();
    public final FragmentStore mFragmentStore = new FragmentStore();
    /** Set once the host has saved its state, until it starts again. */
    boolean stateSaved;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    /** The added fragments, by their unique id. */
    public final class FragmentStore {
        public Fragment findFragmentByWho(String who) {
            for (Fragment f : added) {
                if (f.mWho.equals(who)) return f;
            }
            return null;
        }
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public final void setFragmentResult(String requestKey, Bundle result) {
        FragmentResultListener listener = listeners.get(requestKey);
        if (listener != null) listener.onFragmentResult(requestKey, result);
        else results.put(requestKey, result);
    }

    public final void setFragmentResultListener(String requestKey, LifecycleOwner lifecycleOwner, FragmentResultListener listener) {
        listeners.put(requestKey, listener);
        Bundle stored = results.remove(requestKey);
        if (stored != null) listener.onFragmentResult(requestKey, stored);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) {
            if (tag.equals(f.tag)) return f;
        }
        return null;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    /** Runs the committed transactions now rather than on the main thread's next turn. */
    public boolean executePendingTransactions() {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) pending.remove(0).commitNow();
        return ran;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePendingTransactions);
    }

    void addNow(int containerViewId, Fragment fragment) {
        added.add(fragment);
        fragment.performAdd(this, host, host.findViewById(containerViewId));
    }

    void removeNow(Fragment fragment) {
        if (added.remove(fragment)) fragment.performRemove();
    }

    void dispatchDestroy() {
        for (Fragment f : new ArrayList<>(added)) removeNow(f);
    }
}
