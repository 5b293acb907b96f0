// Stand-in for Play services' OnFailureListener (task failure callback).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
