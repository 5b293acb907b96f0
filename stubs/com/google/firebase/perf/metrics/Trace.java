// Stand-in for Firebase Performance's Trace as its creator rebuilds it from a parcel. Firebase's
// trace format and upload are not rebuilt, so it reads nothing from the parcel.
package com.google.firebase.perf.metrics;

import android.os.Parcel;

public class Trace {
    public Trace(Parcel in, boolean dataOnly) {
    }
}
