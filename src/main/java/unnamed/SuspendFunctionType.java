/*
 * Builds the shared SuspendFunction descriptor once, in the coroutines package from BuiltinNames,
 * and keeps it in a static field.
 */
package unnamed;

public final class SuspendFunctionType extends SuspendFunctionBase {

    public static final SuspendFunctionType instance;
    static {
        SuspendFunctionType suspendFunction0Impl = new SuspendFunctionType(BuiltinNames.coroutinesPackage, "SuspendFunction");
        instance = suspendFunction0Impl;
    }

    public SuspendFunctionType(PackageName packageName, String str) {
        super(packageName, str);
    }

}
