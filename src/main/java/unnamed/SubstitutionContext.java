package unnamed;

/** Substitutes types, e.g. type arguments for type parameters. */
public interface SubstitutionContext {
    // The replacement for the type, or null to keep it.
    SimpleTypeNode substitute(SimpleTypeNode type);
}
