// Stand-in for androidx.fragment.app.FragmentActivity (fragment): an activity that hosts fragments
// through its support FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        // Unlike AndroidX, fragments here don't follow the activity's start and stop.
        fragmentManager.stateSaved = false;
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        fragmentManager.stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        fragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
