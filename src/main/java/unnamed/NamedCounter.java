/*
 * Pairs a fixed name with a mutable count that starts at one.
 */
package unnamed;

public final class NamedCounter {
    public final String name;
    public int count;

    public NamedCounter(String string) {
        this.name = string;
        this.count = 1;
    }
}
