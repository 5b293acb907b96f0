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

    companion object
}
