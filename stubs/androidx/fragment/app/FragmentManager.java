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

    FragmentManager(FragmentActivity host) {
        this.host = host;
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

    void enqueue(FragmentTransaction transaction) {
        handler.post(transaction::commitNow);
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
