/*
 * Hands the callback its one attach handler when the node is attached and null when it is
 * detached. The handler is built once in the constructor and reused on every attach.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class CallbackModifierNode extends Modifier.Node {
    public AttachCallback callback;
    public final NodeAction attachHandler;

    public CallbackModifierNode(AttachCallback callback) {
        this.callback = callback;
        attachHandler = new NodeAction(this, 20);
    }

    @Override
    public final void onAttach() {
        this.callback.invoke(this.attachHandler);
    }

    @Override
    public final void onDetach() {
        this.callback.invoke(null);
    }
}
