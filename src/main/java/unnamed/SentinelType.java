/*
 * Three distinct marker instances with no state of their own, told apart only by identity.
 */
package unnamed;

public final class SentinelType extends MarkerType {
    public static final SentinelType FIRST = new SentinelType();
    public static final SentinelType SECOND = new SentinelType();
    public static final SentinelType THIRD = new SentinelType();
}
