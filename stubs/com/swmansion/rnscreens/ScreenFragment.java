// Stand-in for react-native-screens' ScreenFragment: the fragment that shows one screen, whose
// activity state the stack reads.
package com.swmansion.rnscreens;

import androidx.fragment.app.Fragment;

import unnamed.ScreenActivity;

public abstract class ScreenFragment extends Fragment {
    public abstract ScreenActivity getScreen();
}
