package unnamed;

/** A colour space (Compose's ColorSpace), known by its name. */
public final class ColorModel {
    public final String name;

    public ColorModel(String name) {
        this.name = name;
    }
}
