/*
 * Adds nothing; passes its int straight to IntStateBase's constructor.
 */
package unnamed;

public final class IntStateHolder extends IntStateBase {
    public IntStateHolder(int i) {
        super(i);
    }
}
