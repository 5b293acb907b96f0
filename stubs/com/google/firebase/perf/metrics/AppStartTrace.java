// Stand-in for Firebase Performance's AppStartTrace: when the first activity was created and when
// the app was found to have started in the background. Nothing is sent to Firebase here.
package com.google.firebase.perf.metrics;

import unnamed.TwoLongHolder;

public class AppStartTrace {
    public TwoLongHolder onCreateTime;
    public TwoLongHolder firstBackgroundTime;
}
