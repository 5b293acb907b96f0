package unnamed;

/** The two policy constants that DefaultPolicies wraps. */
public final class PolicyConstants {
    public static final PolicyConstants primary = new PolicyConstants();
    public static final PolicyConstants secondary = new PolicyConstants();
}
