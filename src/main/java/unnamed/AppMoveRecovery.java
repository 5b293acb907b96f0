/*
 * Handles an UnsatisfiedLinkError by re-adding the app's current sourceDir to a shared SoSourceSet
 * and, if that is accepted, replacing each DataAppMoveStep in the caller's failed-steps array with
 * the step returned by its apply. A version snapshot of the set, read under the set's monitor,
 * lets recover also report success when the set changed after this object was built.
 * buildRecoveryChain puts a fresh instance of this class first in a list of eight strategies
 * wrapped in a new SoSourceSet.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class AppMoveRecovery implements SoRecoveryStrategy {
    public final Context context;
    public final int version;
    public final SoSourceSet soSourceSet;

    public AppMoveRecovery(Context context, SoSourceSet soSourceSet) {
        this.context = context;
        this.soSourceSet = soSourceSet;
        synchronized (soSourceSet) {
            // The version is read under the set's monitor, as recover does, so both reads see a
            // consistent value.
            this.version = soSourceSet.version;
        }
    }

    /**
     * This constructor takes the version as given and starts a new set seeded with the app's
     * sourceDir, instead of sharing an existing one.
     */
    public AppMoveRecovery(Context context, int i) {
        this.context = context;
        this.version = i;
        this.soSourceSet = new SoSourceSet(1);
        soSourceSet.addSourceDir(context.getApplicationInfo().sourceDir);
    }

    public SoSourceSet buildRecoveryChain() {
        Context context = this.context;
        SoSourceSet soSourceSet = this.soSourceSet;
        AppMoveRecovery appMoveRecovery = new AppMoveRecovery(context, soSourceSet);
        ContextRecovery contextRecovery = new ContextRecovery(19, context, soSourceSet);
        ExtractRecovery extractRecovery = new ExtractRecovery(25);
        ZipRecovery zipRecovery = new ZipRecovery(context);
        ApkRecovery apkRecovery = new ApkRecovery(14, (byte) 0);
        apkRecovery.version = this.version;
        // Strategies are passed in this order, and the new AppMoveRecovery shares this object's
        // set, so its version snapshot is taken now.
        SoRecoveryStrategy[] strategies = {appMoveRecovery, contextRecovery, extractRecovery, zipRecovery, apkRecovery, new ExternalRecovery(), new SystemRecovery(22), new ExtractRecovery(25)};
        return new SoSourceSet(strategies);
    }

    @Override // unnamed.SoRecoveryStrategy
    public boolean recover(UnsatisfiedLinkError unsatisfiedLinkError, RecoveryStep[] failedStep) {
        SoSourceSet soSourceSet = this.soSourceSet;
        Context context = this.context;
        String str = context.getApplicationInfo().sourceDir;
        // Patching runs only when the directory exists and addSourceDir returns true;
        // DataAppMoveStep entries are replaced in place, so the caller sees the new steps.
        if (new File(str).exists() && soSourceSet.addSourceDir(str)) {
            int i = 0;
            while (true) {
                RecoveryStep[] steps = failedStep;
                if (i >= steps.length) {
                    return true;
                }
                RecoveryStep recoveryStep = steps[i];
                if (recoveryStep instanceof DataAppMoveStep) {
                    steps[i] = ((DataAppMoveStep) recoveryStep).apply(context);
                }
                i++;
            }
        } else {
            // Otherwise the result depends on whether the set's version has moved since
            // construction; for example, snapshot 3 and current 4 logs a warning and returns true,
            // while equal versions return false.
            int i2 = this.version;
            int i3 = 0;
            synchronized (soSourceSet) {
                i3 = soSourceSet.version;
            }
            if (i2 != i3) {
                Log.w("soloader.recovery.DetectDataAppMove", "Context was updated (perhaps by another thread)");
                return true;
            }
            return false;
        }
    }
}
