package unnamed;

/** Holds one policy constant. */
public final class PolicyWrapper {
    public final PolicyConstants policy;

    public PolicyWrapper(PolicyConstants policy) {
        this.policy = policy;
    }
}
