// Stand-in for the messenger SDK's toolbar: its title text.
package io.intercom.android.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IntercomToolbar extends FrameLayout {
    public final TextView titleView;

    public IntercomToolbar(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }
}
