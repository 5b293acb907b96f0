/*
 * Turns a click on a text span into a call to the handler that its fixed action returns. Nothing
 * happens when that handler is null.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionClickableSpan extends ClickableSpan {
    public final Action action;
    public ActionClickableSpan(Action action) {
        this.action = action;
    }
    @Override
    public final void onClick(View widget) {
        Action obs = this.action;
        ActionHandler actionHandler = obs.handler();
        if (actionHandler != null) {
            actionHandler.handle(obs);
        }
    }
}
