package unnamed;

import java.util.HashSet;

/**
 * A state holding an int (Compose runtime's mutable int state); subclasses mark what kind of
 * state it is. A composition that reads it is recomposed when it changes.
 */
public class IntStateBase {
    private int value;
    private final HashSet<RecomposeScope> readers = new HashSet<>();

    public IntStateBase(int value) {
        this.value = value;
    }

    public int getIntValue() {
        RecomposeScope scope = UiComposerImpl.currentScope();
        if (scope != null) {
            readers.add(scope);
        }
        return value;
    }

    /** Sets the value and, when it changes, invalidates the scopes that read it. */
    public void setIntValue(int value) {
        if (this.value != value) {
            this.value = value;
            for (RecomposeScope scope : readers) {
                scope.invalidate();
            }
            readers.clear();
        }
    }
}
