/*
 * Turns a header string into a JSONObject of its plain values, and decides whether a ComposeView
 * is hosted without a lifecycle, hiding it in that case. hideLegacyView relies on
 * isLegacyActivity, which tracks a metrics event whenever it reports true for a non-null view.
 * Each such check therefore records an event.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LegacyActivityUtils {

    public static JSONObject parseManifestHeaders(String manifestRaw) {
        JSONObject result = new JSONObject();
        HeaderParser parser = new HeaderParser(manifestRaw, 20);

        try {
            // Only the entries map of the parse result is read; its values are HeaderItem
            // instances.
            Map manifest = (Map) parser.parse().entries;
            Iterator keys = manifest.keySet().iterator();

            // The outer loop never repeats: the inner loop drains every key and the method then
            // returns.
            while (true) {
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    HeaderItem content = (HeaderItem) manifest.get(key);
                    // Only string, boolean and number items are copied, through ValueItem.get().
                    // Other item types are skipped silently, so the result can hold fewer keys
                    // than the header.
                    if (content instanceof StringItem || content instanceof BooleanItem || content instanceof NumberItem) {
                        result.put(key, ((ValueItem) content).get());
                    }
                }

                return result;
            }
        } catch (HeaderParseException parseException) {
            Log.e("sla", "Failed to parse manifest header content", parseException);
        } catch (JSONException jsonException) {
            Log.e("sla", "Failed to parse manifest header content", jsonException);
        }

        return null;
    }

    /**
     * A legacy view is hidden with GONE. A null view still returns true, with nothing hidden.
     */
    public static final boolean hideLegacyView(ComposeView view) {
        boolean isLegacy = isLegacyActivity(view);
        if (isLegacy) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            return true;
        } else {
            return false;
        }
    }

    // A view without a lifecycle owner is treated as legacy and reported
    public static final boolean isLegacyActivity(ComposeView view) {
        boolean legacy;
        if (view != null) {
            try {
                LifecycleSource owner = LifecycleLookup.findOwner(view);
                // Legacy means no owner was found or the owner reports no lifecycle.
                legacy = (owner != null ? owner.getLifecycle() : null) == null;
                if (legacy) {
                    MetricsTracker metrics = AppContainer.instance.graph().metrics();
                    metrics.track(metrics.event("received", "in_app_on_legacy_activity", "in_app", "no_context"));
                }
            } catch (Exception exception) {
                MetricsTracker metrics = AppContainer.instance.graph().metrics();
                metrics.track(metrics.event("received", "in_app_on_legacy_activity", "in_app", "no_context"));
                legacy = true;
            }
        } else {
            // A null view is legacy but tracks nothing.
            legacy = true;
        }

        return legacy;
    }
}
