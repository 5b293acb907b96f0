package unnamed;

/** A service of the app's dependency graph. */
public class AppService {
}
