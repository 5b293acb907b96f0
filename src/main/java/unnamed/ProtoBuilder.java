package unnamed;

/**
 * Builds a message in place. An instance it shares (the default instance, or one that build()
 * handed out) is copied before the first change, so those never change.
 */
public class ProtoBuilder {
    public LiteMessage instance;
    private boolean shared;

    public ProtoBuilder(LiteMessage instance) {
        this.instance = instance;
        this.shared = instance.isDefaultInstance();
    }

    public final void ensureMutable() {
        if (shared) {
            instance = instance.mutableCopy();
            shared = false;
        }
    }

    public final LiteMessage build() {
        if (!instance.isInitialized()) {
            throw new MissingRequiredFieldException();
        }
        shared = true;
        return instance;
    }
}
