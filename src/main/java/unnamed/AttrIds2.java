package unnamed;

// Attribute ids of a styleable
public abstract class AttrIds2 {
    /**
     * Single-entry array, so the attribute's index in it is 0.
     */
    public static final int[] attrs = {2130969822};
}
