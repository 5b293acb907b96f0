package unnamed;

/** Kind of a class declaration. */
public enum DeclarationKind {
    CLASS
}
