package unnamed;

/** The app's dependency graph: its services and config. */
public final class AppContainer {
    public static final AppContainer instance = new AppContainer();

    public final ServiceEntry serviceFactory = new ServiceEntry(AppService::new);
    public final ServiceEntry serviceEntry = serviceFactory;
    public final Object config = new Object();

    public AppContainer graph() {
        return this;
    }

    public AppContainer services() {
        return this;
    }
}
