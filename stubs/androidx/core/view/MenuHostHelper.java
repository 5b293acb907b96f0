// Stand-in for AndroidX Core's MenuHostHelper: hands menu item selections to its menu providers.
package androidx.core.view;

import android.view.MenuItem;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    public interface MenuProvider {
        boolean onMenuItemSelected(MenuItem item);
    }

    private final CopyOnWriteArrayList<MenuProvider> providers = new CopyOnWriteArrayList<>();

    /**
     * Unlike AndroidX, adding a provider here doesn't run the invalidate-menu callback.
     */
    public void addMenuProvider(MenuProvider provider) {
        providers.add(provider);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : providers) {
            if (provider.onMenuItemSelected(item)) return true;
        }
        return false;
    }
}
