package unnamed;

/** Modality of a class descriptor. */
public enum ModalityKind {
    ABSTRACT, FINAL, OPEN, SEALED
}
