package unnamed;

import java.util.Collections;
import java.util.List;

/** GeneratedPackageList's static side: the app's Expo packages (it has none beside its modules). */
public final class PackageListCompanion {
    public List getPackageList() {
        return Collections.emptyList();
    }
}
