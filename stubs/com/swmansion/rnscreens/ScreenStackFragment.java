// Stand-in for react-native-screens' ScreenStackFragment: the fragment of one screen in a stack.
package com.swmansion.rnscreens;

import androidx.fragment.app.Fragment;

import unnamed.SheetContainer;

public class ScreenStackFragment extends Fragment {
    private final SheetContainer screen;

    public ScreenStackFragment(SheetContainer screen) {
        this.screen = screen;
    }

    public SheetContainer getScreen() {
        return screen;
    }
}
