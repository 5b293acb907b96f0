package unnamed;

/** Builds a message in place; after build() the builder can't change it any more. */
public class ProtoBuilder {
    public ProtoMessage instance;
    private boolean built;

    public ProtoBuilder(ProtoMessage instance) {
        this.instance = instance;
    }

    public final void ensureMutable() {
        if (built) {
            throw new IllegalStateException("Message already built");
        }
    }

    public final ProtoMessage build() {
        built = true;
        return instance;
    }
}
