package unnamed

import android.graphics.drawable.Drawable

/** What an image request gave: its drawable, if any, and the request. */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val dataSource: DataSource
}
