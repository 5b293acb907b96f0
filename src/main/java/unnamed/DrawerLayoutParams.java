package unnamed;

import android.view.ViewGroup;

/** A drawer layout child's params: its gravity and, for a drawer, how far it is on screen. */
public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public final int gravity;
    /** 0 fully off screen to 1 fully on. */
    public float onScreen;
    public boolean isPeeking;
    /** Bit 1: opened (its event sent). */
    public int openState;

    public DrawerLayoutParams(int width, int height, int gravity) {
        super(width, height);
        this.gravity = gravity;
    }
}
