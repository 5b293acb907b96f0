package unnamed;

/** A module of declarations. */
public final class ModuleNode {
    public final String name;

    public ModuleNode(String name) {
        this.name = name;
    }
}
