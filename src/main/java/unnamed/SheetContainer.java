package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A screen shown as a bottom sheet (react-native-screens), with its footer and animation state. */
public class SheetContainer extends FrameLayout {
    private final SheetAnimationCoordinator coordinator = new SheetAnimationCoordinator();
    private SheetFooter footer;

    public SheetContainer(Context context) {
        super(context);
    }

    public SheetAnimationCoordinator getSheetAnimationCoordinator$react_native_screens_release() {
        return coordinator;
    }

    public SheetFooter getFooter() {
        return footer;
    }

    public void setFooter(SheetFooter footer) {
        this.footer = footer;
        addView(footer);
    }
}
