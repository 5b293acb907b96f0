package unnamed;

/** A registry that encoders are registered into, one a type. */
public interface AdapterConfig {
    AdapterConfig register(Class type, TypeCaster adapter);
}
