/*
 * Holds two shared PolicyWrapper instances built at class load; requireNonNull makes class
 * initialization fail if either PolicyConstants value is null.
 */
package unnamed;

import java.util.Objects;

public abstract class DefaultPolicies {
    public static final PolicyWrapper primaryPolicy = new PolicyWrapper(Objects.requireNonNull(PolicyConstants.primary));
    public static final PolicyWrapper secondaryPolicy = new PolicyWrapper(Objects.requireNonNull(PolicyConstants.secondary));
}
