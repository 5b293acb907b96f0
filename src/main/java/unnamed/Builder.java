package unnamed;

/** Builder of a generated message, started from its default instance's class. */
public final class Builder extends ProtoBuilder {
    public Builder(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
