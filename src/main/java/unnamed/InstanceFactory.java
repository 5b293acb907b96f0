package unnamed;

import javax.inject.Provider;

/** A factory of one kind of instance (TaggedHolder's kinds are such factories). */
public interface InstanceFactory extends Provider<Object> {
    /** CaseSupplier kind 9's factory; what it made is not in this repository, so it binds nothing. */
    static InstanceFactory create() {
        return () -> {
            throw new IllegalStateException("No instance is bound");
        };
    }
}
