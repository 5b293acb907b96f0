// Stand-in for Google Sign-In's React Native module: the outcome of a sign-in task, kept for JS to
// read (no JS runs here).
package com.reactnativegooglesignin;

import com.google.android.gms.tasks.Task;

public class RNGoogleSigninModule {
    public Object lastResult;
    public Exception lastError;

    public void handleSignInTaskResult(Task task) {
        if (task.isSuccessful()) lastResult = task.getResult();
        else lastError = task.getException();
    }
}
