/*
 * Handles a tap on a link or image in rendered content, with variant choosing the behaviour.
 * Variant 0 opens a non-empty link through LinkOpener and otherwise does nothing. Any other
 * variant opens the link the same way or, when there is no link, shows imageUrl in
 * LightBoxActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import io.intercom.android.sdk.lightbox.LightBoxActivity;

public final class LinkClickHandler implements LinkClickListener {
    public final int variant;
    public final RequestParams callback;

    public LinkClickHandler(RequestParams requestParams, int variant) {
        this.variant = variant;
        // Only variant 1 allows null requestParams; every other variant throws
        // NullPointerException on it.
        switch (variant) {
            case 1:
                this.callback = requestParams;
                return;
            default:
                requestParams.getClass();
                this.callback = requestParams;
                return;
        }
    }

    @Override
    public final void onLinkClick(View view, String imageUrl, String linkUrl) {
        switch (this.variant) {
            case 0:
                // In variant 0 a null imageUrl or linkUrl throws here; other variants do not check
                // them.
                imageUrl.getClass();
                linkUrl.getClass();
                if (!TextUtils.isEmpty(linkUrl)) {
                    LinkOpener.open(linkUrl, view.getContext(), this.callback, false);
                    return;
                }
                return;
            default:
                Context context = view.getContext();
                if (!TextUtils.isEmpty(linkUrl)) {
                    LinkOpener.open(linkUrl, context, this.callback, false);
                } else if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // Tests bit 1024 of the window's layout flags and passes the result to the
                    // lightbox as extra_activity_fullscreen.
                    boolean z = (context instanceof Activity) && (activity.getWindow().getAttributes().flags & 1024) != 0;
                    LightBoxActivity.Companion companion = LightBoxActivity.Companion;
                    // From an Activity, the launch uses a shared-element scene transition on the
                    // tapped view under the name lightbox_image.
                    context.startActivity(new Intent(context, LightBoxActivity.class).putExtra("extra_image_url", imageUrl).putExtra("extra_activity_fullscreen", z), ActivityOptions.makeSceneTransitionAnimation(activity, view, "lightbox_image").toBundle());
                } else {
                    LightBoxActivity.Companion companion2 = LightBoxActivity.Companion;
                    // Without an Activity context there is no transition and the fullscreen extra
                    // is false.
                    context.startActivity(new Intent(context, LightBoxActivity.class).putExtra("extra_image_url", imageUrl).putExtra("extra_activity_fullscreen", false));
                }
                return;
        }
    }
}
