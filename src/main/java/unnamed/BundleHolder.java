/*
 * Abstract base that stores the given Bundle as extras and ignores the string argument.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleHolder {
    public final Bundle extras;

    public BundleHolder(String str, Bundle bundle) {
        this.extras = bundle;
    }
}
