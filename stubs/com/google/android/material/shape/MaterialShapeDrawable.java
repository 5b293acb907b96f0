// Stand-in for Material Components' MaterialShapeDrawable: a shape drawable with an elevation.
package com.google.android.material.shape;

import android.graphics.drawable.GradientDrawable;

public class MaterialShapeDrawable extends GradientDrawable {
    private float elevation;

    public float getElevation() {
        return elevation;
    }

    public void setElevation(float elevation) {
        if (this.elevation != elevation) {
            this.elevation = elevation;
            invalidateSelf();
        }
    }
}
