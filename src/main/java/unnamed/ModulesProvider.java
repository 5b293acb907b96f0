package unnamed;

/** The Expo module registry's provider: the catalog of the app's modules. */
public interface ModulesProvider extends ModuleCatalog {
}
