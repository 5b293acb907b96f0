package unnamed;

/** Builder of a generated message, started from its default instance. */
public final class Builder extends ProtoBuilder {
    public Builder(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
