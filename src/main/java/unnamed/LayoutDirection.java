package unnamed;

/** Compose UI's LayoutDirection. */
public enum LayoutDirection implements Position {
    Ltr,
    Rtl
}
