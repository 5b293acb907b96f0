package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A sheet's footer view (react-native-screens); it holds its place while the keyboard animates. */
public class SheetFooter extends FrameLayout {
    public boolean animating;

    public SheetFooter(Context context) {
        super(context);
    }
}
