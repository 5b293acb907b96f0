/*
 * Starts the animation handed over when an image is set, and does nothing when that animatable is
 * null.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AutoStartAnimationListener extends ImageLoadListener {
    public  AutoStartAnimationListener() {
    }

    @Override
    public final void onImageSet(String id, Object info, Animatable animatable) {
        if(animatable != null) {
            animatable.start();
        }
    }
}
