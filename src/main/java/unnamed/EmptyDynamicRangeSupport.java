/*
 * Reports no dynamic-range support: each call returns a new empty mutable collection, so callers
 * can add to it without affecting later calls.
 */
package unnamed;

import androidx.camera.core.DynamicRange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EmptyDynamicRangeSupport implements DynamicRangeProfiles2 {
    @Override
    public final List getSupportedProfiles(DynamicRange dynamicRange) {
        return new ArrayList();
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        return new HashSet();
    }
}
