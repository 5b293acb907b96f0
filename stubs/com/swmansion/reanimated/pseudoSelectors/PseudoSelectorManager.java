// Stand-in for Reanimated's PseudoSelectorManager, which feeds a view's :focus, :hover and :active
// states to its JS animations. React Native's JS runtime can't run here, so there is nothing to
// tell: attaching and detaching a view's listeners does nothing.
package com.swmansion.reanimated.pseudoSelectors;

import android.view.View;

import java.util.Map;

public class PseudoSelectorManager {
    public static void detachActive(PseudoSelectorManager manager, View view, View root) {
    }

    public static void attachFocus(Map<?, ?> detachActions, View view, PseudoSelectorManager manager, View root) {
    }
}
