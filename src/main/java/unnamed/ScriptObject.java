package unnamed;

/** An object of the embedded script runtime: named members. */
import java.util.HashMap;
import java.util.Map;

public class ScriptObject {
    public final Map members = new HashMap();
}
