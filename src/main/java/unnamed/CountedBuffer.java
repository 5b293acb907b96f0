/*
 * BaseBuffer subclass that adds a public long field, lastUpdated, and passes its int argument to
 * the base constructor.
 */
package unnamed;

public class CountedBuffer extends BaseBuffer {
    public long lastUpdated;

    public CountedBuffer(int i) {
        super(i);
    }
}
