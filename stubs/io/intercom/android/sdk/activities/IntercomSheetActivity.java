// Stand-in for the messenger SDK's sheet screen: content in a sheet that slides up from the bottom,
// a web view that shows it, and its loading and error views.
package io.intercom.android.sdk.activities;

import android.app.Activity;
import android.view.View;

import unnamed.MetricsTracker;

public class IntercomSheetActivity extends Activity {
    public View sheetView;
    public View loadingView;
    public View errorView;
    public SheetWebView sheetWebView;
    public MetricsTracker metricTracker;
    public String conversationId;
    public String sheetUrl;
    public boolean fromHomeScreen;

    /** The sheet's web view: where its content is posted, and the callbacks still pending. */
    public static class SheetWebView {
        public Object pendingCallbacks;
        public Object webView;
        public String url;
    }
}
