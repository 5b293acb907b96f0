package unnamed;

import android.content.Context;

/** React Native's DrawerLayoutAndroid view: a drawer layout whose events go to JS. */
public class DrawerLayoutView extends DrawerLayoutHost {
    public DrawerLayoutView(Context context) {
        super(context);
    }
}
