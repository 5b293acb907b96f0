// Stand-in for the messenger SDK's sheet screen: content in a sheet that slides up from the bottom.
package io.intercom.android.sdk.activities;

import android.app.Activity;
import android.view.View;

public class IntercomSheetActivity extends Activity {
    public View sheetView;
}
