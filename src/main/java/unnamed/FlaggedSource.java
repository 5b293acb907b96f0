/*
 * Abstract BaseSource with a mutable enabled flag, false until set.
 */
package unnamed;

public abstract class FlaggedSource extends BaseSource {
    public boolean enabled;
}
