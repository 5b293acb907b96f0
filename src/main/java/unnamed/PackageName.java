package unnamed;

/** A fully qualified (package or class) name. */
public final class PackageName {
    public final String name;

    public PackageName(String name) {
        this.name = name;
    }

    // The last segment, e.g. "Any" for "kotlin.Any".
    public IdentifierName shortName() {
        return IdentifierName.identifier(this.name.substring(this.name.lastIndexOf('.') + 1));
    }

    @Override
    public String toString() {
        return this.name;
    }
}
