/*
 * Reacts when a popup's list starts a touch scroll. If the popup's input method mode is not
 * INPUT_METHOD_NOT_NEEDED and it has a content view, the owner's updater is removed from the
 * anchor view's queue and run at once.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
  public final PopupController owner;

  public PopupScrollListener(PopupController controller) {
    super();
    owner = controller;
  }

  @Override
  public final void onScroll(AbsListView view, int first, int visible, int total) {
    //NoOp
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int state) {
    PopupUpdater updater = owner.updater;
    PopupWindow popup = owner.popupWindow;
    if (state == SCROLL_STATE_TOUCH_SCROLL) {
      if (popup.getInputMethodMode() != PopupWindow.INPUT_METHOD_NOT_NEEDED && popup.getContentView() != null) {
        // Removing the queued updater before running it keeps a pending post from running a second
        // time.
        owner.anchorView.removeCallbacks(updater);
        updater.run();
      }
    }
  }
}
