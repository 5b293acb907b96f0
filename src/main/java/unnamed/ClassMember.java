package unnamed;

/** A member of a class, with the type of its owner. */
public final class ClassMember {
    public SimpleTypeNode ownerType;
}
