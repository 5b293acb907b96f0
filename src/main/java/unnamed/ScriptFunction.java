package unnamed;

/** A named function object of the embedded script runtime. */
public class ScriptFunction extends ScriptObject {
    public final String name;
    public final int arity;

    public ScriptFunction(String name, int arity) {
        this.name = name;
        this.arity = arity;
    }
}
