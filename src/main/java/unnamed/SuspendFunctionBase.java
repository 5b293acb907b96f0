package unnamed;

/** A kind of function class: its package and class-name prefix (see SuspendFunctionType). */
public abstract class SuspendFunctionBase {
    public final PackageName packageName;
    public final String classNamePrefix;

    public SuspendFunctionBase(PackageName packageName, String classNamePrefix) {
        this.packageName = packageName;
        this.classNamePrefix = classNamePrefix;
    }

    @Override
    public String toString() {
        return this.packageName + "." + this.classNamePrefix;
    }
}
