/*
 * Contract for objects that report their ValueType through getType.
 */
package unnamed;

public interface HasType {
    ValueType getType();
}
