package unnamed;

/** The enum that EnumOrdinalMap maps by ordinal. */
public enum MappedKind {
    // The first commit names none of the seven constants; only their count and order matter.
    KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6;

    public static MappedKind[] allValues() {
        return values();
    }
}
