package unnamed;

/** Names of the Kotlin built-ins. */
public final class BuiltinNames {
    // The coroutine built-ins: their package and the Continuation interface in it.
    public static final PackageName coroutinesPackage = new PackageName("kotlin.coroutines");
    public static final PackageName PACKAGE_NAME = coroutinesPackage;
    public static final ClassId CLASS_ID = new ClassId(new PackageName("kotlin.coroutines.Continuation"));
    public static final PackageName unit = new PackageName("kotlin.Unit");

    public static final class ClassId {
        public final PackageName fqName;

        public ClassId(PackageName fqName) {
            this.fqName = fqName;
        }
    }
}
