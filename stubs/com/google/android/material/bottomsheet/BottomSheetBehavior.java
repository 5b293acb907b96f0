// Stand-in for Material Components' BottomSheetBehavior: the sheet's background shape, which the
// app's animator lifts as the sheet expands.
package com.google.android.material.bottomsheet;

import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior<V extends View> {
    public MaterialShapeDrawable materialShapeDrawable;
}
