/*
 * Contract with one method, count, that yields an int.
 */
package unnamed;

public interface Countable {
    int count();
}
