package unnamed;

import expo.modules.filesystem.FileSystemModule;
import expo.modules.ui.ExpoUIModule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The app's Expo modules, which the host creates at start (ModuleConfigSupplier kinds 22 and 23 load this class). */
public final class GeneratedPackageList implements ModulesProvider {
    public static final PackageListCompanion Companion = new PackageListCompanion();

    public static List getPackageList() {
        return Companion.getPackageList();
    }

    /** Module classes; a non-null value would override the module's own name. */
    @Override
    public Map getModulesMap() {
        Map<Class, String> modules = new LinkedHashMap<>();
        modules.put(SecureClipboardModule.class, null);
        modules.put(ShareModuleHost.class, null);
        modules.put(ModuleHost.class, null);
        modules.put(FileSystemModule.class, null);
        modules.put(ExpoUIModule.class, null);
        return modules;
    }

    @Override
    public List getServices() {
        return Collections.emptyList();
    }
}
