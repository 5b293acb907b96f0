// Stand-in for Play services' task cancellation callback.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
