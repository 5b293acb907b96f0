// Stand-in for Material's SideSheetBehavior: the sheet's state and the view it moves.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public static final int STATE_HIDDEN = 5;

    public WeakReference<View> viewRef;
    private int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
