/*
 * Exposes a map of modules and a list of services for callers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ModuleCatalog {
    Map getModulesMap();

    List getServices();
}
