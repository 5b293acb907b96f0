// Stand-in for Material's HideViewOnScrollBehavior: the slide animation that is running, cleared when it ends.
package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

public class HideViewOnScrollBehavior {
    public ViewPropertyAnimator currentAnimator;
}
