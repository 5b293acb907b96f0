/*
 * Checks the registry that the started application builds. It reads each module holder's name in
 * iteration order and compares the names with the five expected modules. It confirms the config
 * supplier yields a GeneratedPackageList, while getExpoPackages itself returns an empty list.
 */
package finance.clapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import expo.modules.kotlin.ModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GeneratedPackageList;
import unnamed.ModuleConfigSupplier;

/** The start loads the generated package list by reflection and the host registers its modules by name. */
@RunWith(RobolectricTestRunner.class)
public class ExpoRegistryTest {
    @Test
    public void startRegistersTheGeneratedModulesByName() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        List<String> names = new ArrayList<>();
        for (ModuleHolder holder : app.expoAppContext.getRegistry()) names.add(holder.getName());
        // assertEquals on lists compares position by position, so the registry must yield the
        // modules in exactly this order.
        assertEquals(List.of("SecureClipboard", "ExpoSharing", "ExpoFetchModule", "FileSystem", "ExpoUI"), names);
        assertTrue(new ModuleConfigSupplier(22).invoke() instanceof GeneratedPackageList);
        assertEquals(List.of(), app.getExpoPackages());
    }
}
