package unnamed;

/** A package of a module that declares nothing itself. */
public final class EmptyPackageFragment {
    public final ModuleNode module;
    public final PackageName fqName;

    public EmptyPackageFragment(ModuleNode module, PackageName fqName, int kind) {
        this.module = module;
        this.fqName = fqName;
    }
}
