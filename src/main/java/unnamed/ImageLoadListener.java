package unnamed;

import android.graphics.drawable.Animatable;

/** Told when an image controller has set its image; animated images come with their Animatable. */
public class ImageLoadListener {
    public void onImageSet(String id, Object info, Animatable animatable) {
    }
}
