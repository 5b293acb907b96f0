// Stand-in for Firebase Performance's SessionManager. No gauges are collected here (nothing is
// sent to Firebase), so starting their collection for a session does nothing.
package com.google.firebase.perf.session;

import android.content.Context;

import unnamed.SessionSnapshot;

public class SessionManager {
    public static void initializeGaugeCollection(SessionManager manager, Context context, SessionSnapshot session) {
    }
}
