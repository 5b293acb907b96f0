package unnamed;

/** An argument of hkb.e; none of its members is called here. */
public interface bkb {
}
