// Stand-in for androidx.fragment.app.FragmentTransaction (fragment): adds and removes fragments,
// applied by commit() on the main thread's next turn, as the real one is.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(() -> manager.addNow(containerViewId, fragment));
        return this;
    }

    /** A fragment with no view of its own, found again by its tag. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        fragment.tag = tag;
        ops.add(() -> manager.addNow(0, fragment));
        return this;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public int commit() {
        manager.enqueue(this);
        return 0;
    }

    public void commitNow() {
        for (Runnable op : ops) op.run();
    }
}
