/*
 * Three stages whose ordinals 0, 1 and 2 follow declaration order.
 */
package unnamed;

public enum Phase {
    Initial,
    Main,
    Final
}
