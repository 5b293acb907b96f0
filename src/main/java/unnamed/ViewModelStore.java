/*
 * Holds view models in insertion order; clearAll calls each one's clear hook in that order, then
 * empties the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ViewModelStore {
    public final LinkedHashMap viewModels = new LinkedHashMap();

    public final void clearAll() {
        LinkedHashMap linkedHashMap = this.viewModels;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            ((SurveyBaseViewModel) it.next()).clear$lifecycle_viewmodel();
        }
        linkedHashMap.clear();
    }
}
