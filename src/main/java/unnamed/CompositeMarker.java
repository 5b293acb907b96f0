/*
 * Interface adding no members to MarkerBase; implementing it is its only use.
 */
package unnamed;

public interface CompositeMarker extends MarkerBase {
}
