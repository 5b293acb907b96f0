// Stand-in for the messenger SDK's LightBoxImageView: the full-screen image's view.
package io.intercom.android.sdk.lightbox

import android.content.Context
import android.widget.ImageView

class LightBoxImageView(context: Context) : ImageView(context)
