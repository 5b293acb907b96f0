// Stand-in for the messenger SDK's LightBoxActivity: shows one image full screen.
package io.intercom.android.sdk.lightbox

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class LightBoxActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Images are not fetched here; the screen names the image it shows.
        setContentView(TextView(this).apply { text = intent.getStringExtra("extra_image_url") })
    }

    /** Shows the image view in place of the name (no image is fetched into it). */
    fun showImage(imageView: LightBoxImageView) {
        imageView.contentDescription = intent.getStringExtra("extra_image_url")
        setContentView(imageView)
    }

    companion object {
        /** The Compose compiler's stability flag of the class. */
        @JvmField val `$stable` = 0
    }
}
