/*
 * Lookup interface exposing sets of keys, names and types, plus per-identifier access to
 * descriptors, parameters and members.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface TypeLookup {
    Set getKeys();

    DescriptorEntry getDescriptor(IdentifierName key);

    Set getNames();

    Set getTypes();

    ParameterEntry getParameters(IdentifierName key);

    Collection getMembers(IdentifierName key);
}
