package unnamed;

/** The module that declarations without a real module belong to. */
public final class ErrorModules {
    public static final ErrorModules INSTANCE = new ErrorModules();
    public static final ModuleNode MODULE = new ModuleNode("<Error module>");
}
