package unnamed;

import java.util.function.Supplier;

/** Default suppliers. */
public final class SupplierDefaults {
    // No default value: gives null.
    public static final Supplier DEFAULT = () -> null;
}
