// Stand-in for the messenger SDK's carousel screen (a sequence of messages shown full screen).
package io.intercom.android.sdk.activities;

import android.app.Activity;

public class IntercomCarouselActivity extends Activity {
    /** Closes the carousel, naming what closed it (e.g. "from_permission"). */
    public void closeCarousel(String source) {
        finish();
    }
}
